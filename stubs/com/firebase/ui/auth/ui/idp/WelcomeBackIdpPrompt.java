// Stand-in for the FirebaseUI "welcome back" provider prompt (a sign-in service, not rebuilt), under the short
// names the merged click router (ClickRouter kind 16) uses: its button starts the provider's sign-in, f.i, with
// the auth client, w().b; the prompt finishes with the provider screen's result.
package com.firebase.ui.auth.ui.idp;

import android.content.Intent;

import app.signin.SignInHandler;

import com.firebase.ui.auth.ui.HelperActivityBase;

public class WelcomeBackIdpPrompt extends HelperActivityBase {
    public final SignInHandler f = new SignInHandler();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
