package auth;

import android.net.Uri;

import com.google.android.gms.internal.firebase_auth_api.v3_2;

/** An email action link (sign-in, password reset, email check...): its operation is the link's mode. */
final class ActionCodeUrl {
    /** The operation of each mode: 0 password reset, 1 email check, 2 email recovery, 4 sign-in, 5 email change, 6 second factor revert. */
    static final v3_2 modes = new v3_2();

    static {
        modes.put("resetPassword", 0);
        modes.put("verifyEmail", 1);
        modes.put("recoverEmail", 2);
        modes.put("signIn", 4);
        modes.put("verifyBeforeChangeEmail", 5);
        modes.put("revertSecondFactorAddition", 6);
    }

    final String operation;
    final String code;

    /** Throws IllegalArgumentException when the link has no mode or no code. */
    ActionCodeUrl(String link) {
        Uri uri = Uri.parse(link);
        this.operation = uri.getQueryParameter("mode");
        this.code = uri.getQueryParameter("oobCode");
        if (this.operation == null || this.code == null) {
            throw new IllegalArgumentException("Not an action code link: " + link);
        }
    }
}
