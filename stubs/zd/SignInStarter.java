// Stand-in for the FirebaseUI launch screen's sign-in starter (a sign-in service, not rebuilt), under the renamed
// name the tree uses: the flow's settings (params) and application, startSignIn opening the stand-in account screen,
// and the flow's outcome (setResult).
package zd;

import android.app.Application;
import android.content.Intent;

import com.firebase.ui.auth.KickoffActivity;

import model.AuthOutcome;

public class SignInStarter {
    public Application application;
    public Object params;
    public AuthOutcome result;

    public void startSignIn() {
        application.startActivity(new Intent(application, KickoffActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void setResult(AuthOutcome outcome) {
        result = outcome;
    }
}
