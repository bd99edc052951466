// Stand-in for the FirebaseUI screen that takes a sign-in link (a sign-in service, not rebuilt): like the provider
// picker stand-in, it offers the account screen and closes with its result.
package com.firebase.ui.auth.ui.email;

import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;

public class EmailLinkCatcherActivity extends AuthMethodPickerActivity {
}
