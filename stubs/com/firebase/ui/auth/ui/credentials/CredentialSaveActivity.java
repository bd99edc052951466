// Stand-in for FirebaseUI's screen that saves a credential to the device (a sign-in service, not rebuilt): it
// finishes with the response it was given (app.signin.SignInResultListener kind 0).
package com.firebase.ui.auth.ui.credentials;

import com.firebase.ui.auth.ui.HelperActivityBase;

public class CredentialSaveActivity extends HelperActivityBase {
}
