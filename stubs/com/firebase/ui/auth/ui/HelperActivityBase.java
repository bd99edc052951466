// Stand-in for the FirebaseUI screens' base activity (a sign-in service, not rebuilt), under the names the tree uses:
// w() is the flow's settings, whose b is the auth client; u makes the intent that opens one of the flow's screens.
package com.firebase.ui.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

public class HelperActivityBase extends Activity {
    /** The sign-in flow's settings: b is the auth client. */
    public static final class AuthSettings {
        public final FirebaseAuth b = FirebaseAuth.getInstance();
    }

    public AuthSettings w() {
        return new AuthSettings();
    }

    /** The screen finishes with [resultCode] and [intent] (FirebaseUI's finish with a result). */
    public void v(Intent intent, int resultCode) {
        setResult(resultCode, intent);
        finish();
    }

    public static Intent u(Context context, Class<?> screen, Object params) {
        return new Intent(context, screen);
    }
}
