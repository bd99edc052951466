// Stand-in for the Firebase Auth client's sign-in callback (not served), under the renamed name its in-tree tasks
// (auth.SignInHandler) use: a sign-in's token response with the user it signed in.
package internal;

import com.google.android.gms.internal.firebase_auth_api.c1_2;

public interface SignInCallback {
    void signIn(c1_2 tokenResponse, AuthSession authSession);
}
