// Stand-in for the FirebaseUI sign-in screens' operation manager (a sign-in service, not rebuilt), under the renamed
// name the tree uses: the one instance, given the application once.
package app.core2;

import android.app.Application;

public final class AuthSessionHolder {
    public static final AuthSessionHolder instance = new AuthSessionHolder();
    public static Application application;

    private AuthSessionHolder() {
    }

    public static void init(Application app) {
        application = app;
    }
}
