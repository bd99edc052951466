// Stand-in for the FirebaseUI screens' base activity (a sign-in service, not rebuilt), under the name the tree uses:
// u makes the intent that opens one of the flow's screens.
package com.firebase.ui.auth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class HelperActivityBase extends Activity {
    public static Intent u(Context context, Class<?> screen, Object params) {
        return new Intent(context, screen);
    }
}
