/*
 * Sends one of two email actions once it is given a token: method 0 requests a password reset
 * email, and any other value a sign-in link. Both paths build the same request type from the
 * stored email, the settings, the auth's k field and the token. They differ only in the status
 * code written into the settings and in the action name.
 */
package auth;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.a21;
import com.google.android.gms.internal.firebase_auth_api.e0_2;
import com.google.android.gms.internal.firebase_auth_api.p_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.FirebaseApp;
import app.support.util.BaseHelper;

public final class SendCodeTask extends BaseHelper {
    public final int method;
    public final String email;
    /**
     * Shared and changed in place: each requestToken call overwrites its statusCode, so a settings
     * object reused for both methods keeps the last value.
     */
    public final AuthResponse actionCodeSettings;
    public final FirebaseAuth auth;

    public SendCodeTask(FirebaseAuth firebaseAuth, String email, AuthResponse settings, int method) {
        super(15);
        this.method = method;
        this.email = email;
        this.actionCodeSettings = settings;
        this.auth = firebaseAuth;
    }

    @Override
    public final Task requestToken(String token) {
        switch (this.method) {
            case 0:
                TextUtils.isEmpty(token);
                FirebaseAuth firebaseAuth = this.auth;
                a21 api = firebaseAuth.e;
                FirebaseApp app = firebaseAuth.a;
                String authParameter = this.auth.k;
                api.getClass();
                // Status 1 goes with sendPasswordResetEmail here and 6 with sendSignInLinkToEmail
                // in the other branch; the value is set before the request is built.
                this.actionCodeSettings.statusCode = 1;
                e0_2 request = new p_2(this.email, this.actionCodeSettings,
                        authParameter, token, "sendPasswordResetEmail");
                request.f(app);
                return api.u(request);
            default:
                TextUtils.isEmpty(token);
                FirebaseAuth firebaseAuth2 = this.auth;
                a21 api2 = firebaseAuth2.e;
                FirebaseApp app2 = firebaseAuth2.a;
                String authParameter2 = this.auth.k;
                api2.getClass();
                this.actionCodeSettings.statusCode = 6;
                e0_2 request2 = new p_2(this.email, this.actionCodeSettings,
                        authParameter2, token, "sendSignInLinkToEmail");
                request2.f(app2);
                return api2.u(request2);
        }
    }
}
