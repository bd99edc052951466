// Stand-in for the FirebaseUI provider picker screen (a sign-in service, not rebuilt): it offers the account
// screen, KickoffActivity, and closes when that finishes.
package com.firebase.ui.auth.ui.idp;

import android.content.Intent;
import android.os.Bundle;

import com.firebase.ui.auth.KickoffActivity;
import com.firebase.ui.auth.ui.HelperActivityBase;

public class AuthMethodPickerActivity extends HelperActivityBase {
    /** The screen's static under its shrunk name, which the merged dispatchers read (the request code of its account screen). */
    public static final int l = 1;

    /** The handler that signs in with a provider's response (app.signin.SignInResultListener kind 1). */
    public final handler.ColorMath f = new handler.ColorMath();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) startActivityForResult(new Intent(this, KickoffActivity.class), l);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
