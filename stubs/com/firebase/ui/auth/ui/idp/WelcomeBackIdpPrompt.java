// Stand-in for the FirebaseUI "welcome back" provider prompt (a sign-in service, not rebuilt), under the short
// names the merged click router (ClickRouter kind 16) uses: its button starts the provider's sign-in, f.i, with
// the auth client, w().b. The provider's sign-in screen is the stand-in account screen, KickoffActivity; the
// prompt finishes with its result.
package com.firebase.ui.auth.ui.idp;

import android.app.Activity;
import android.content.Intent;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;

public class WelcomeBackIdpPrompt extends Activity {
    /** The sign-in handler of one provider. */
    public static final class ProviderSignIn {
        public void i(FirebaseAuth auth, Activity activity, String providerId) {
            activity.startActivityForResult(new Intent(activity, KickoffActivity.class).putExtra("provider", providerId), 1);
        }
    }

    /** The sign-in settings: b is the auth client. */
    public static final class AuthSettings {
        public final FirebaseAuth b = FirebaseAuth.getInstance();
    }

    public final ProviderSignIn f = new ProviderSignIn();

    public AuthSettings w() {
        return new AuthSettings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
