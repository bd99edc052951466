// Stand-in for the FirebaseUI screen that takes a sign-in link (a sign-in service, not rebuilt): like the provider
// picker stand-in, it offers the account screen and closes with its result.
package com.firebase.ui.auth.ui.email;

import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;

public class EmailLinkCatcherActivity extends AuthMethodPickerActivity {
    /** A request code under its short name (read, unused, by the link dialog's button). */
    public static final int j = 2;

    /** Closes the screen with [resultCode] and [data] (the link dialog's buttons). */
    public void v(android.content.Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
