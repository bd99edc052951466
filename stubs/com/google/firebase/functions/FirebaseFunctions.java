// Stand-in for the Firebase Functions client (not served; the project's functions run on no server here):
// the callable functions the app invokes run in the process against the Realtime Database stand-in, as the
// signed-in user of the Auth stand-in (LocalFunctions).
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public static FirebaseFunctions getInstance(String region) {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
