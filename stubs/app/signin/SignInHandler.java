// Stand-in for the FirebaseUI handler of one provider's sign-in (a sign-in service, not rebuilt), under the names the
// tree uses (startSignIn; i in the welcome-back prompt): the provider's screen is the stand-in account screen,
// KickoffActivity, started for a result by the screen that asked. Its outcome (a failed provider sign-in) is kept.
package app.signin;

import android.app.Activity;
import android.content.Intent;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;

public class SignInHandler implements app.viewmodel.ResultHolder {
    /** The outcome of the provider's sign-in, once known. */
    public final androidx.lifecycle.MutableLiveData<model.AuthOutcome> outcome = new androidx.lifecycle.MutableLiveData<>();

    @Override
    public void setResult(model.AuthOutcome result) {
        outcome.postValue(result);
    }

    /** The request code of the provider's screen. */
    public static final int PROVIDER_SIGN_IN = 1;

    public void startSignIn(FirebaseAuth auth, Activity activity, String providerId) {
        activity.startActivityForResult(new Intent(activity, KickoffActivity.class).putExtra("provider", providerId), PROVIDER_SIGN_IN);
    }

    public void i(FirebaseAuth auth, Activity activity, String providerId) {
        startSignIn(auth, activity, providerId);
    }
}
