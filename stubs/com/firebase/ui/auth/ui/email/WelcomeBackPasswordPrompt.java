// Stand-in for the FirebaseUI password prompt screen (a sign-in service, not rebuilt): the email step
// (CheckEmailFragment) opens it for an address that signs in with a password.
package com.firebase.ui.auth.ui.email;

import android.app.Activity;

public class WelcomeBackPasswordPrompt extends Activity {
}
