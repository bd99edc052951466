// Stand-in for FirebaseUI's screen of one provider's sign-in (a sign-in service, not rebuilt): its response handler
// (i) signs in with the provider's response (app.signin.SignInResultListener kind 2).
package com.firebase.ui.auth.ui.idp;

import com.firebase.ui.auth.ui.HelperActivityBase;

import handler.ColorMath;

public class SingleSignInActivity extends HelperActivityBase {
    public final ColorMath i = new ColorMath();
}
