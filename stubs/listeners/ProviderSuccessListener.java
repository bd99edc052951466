// Stand-in for a FirebaseUI listener (a sign-in service, not rebuilt), under the renamed name the tree uses: the
// email already signs in with another provider (the lookup's result), so the outcome is the "welcome back" prompt
// to show first (an IntentRequiredException), with the email and that provider.
package listeners;

import android.content.Intent;

import com.firebase.ui.auth.ui.idp.WelcomeBackIdpPrompt;
import com.google.android.gms.tasks.OnSuccessListener;

import model.AuthOutcome;
import viewmodel.BaseAuthViewModel;
import yd.IntentRequiredException;

public class ProviderSuccessListener implements OnSuccessListener<Object> {
    /** The request code of the prompt. */
    public static final int WELCOME_BACK = 108;

    public final BaseAuthViewModel target;
    public final String email;

    public ProviderSuccessListener(BaseAuthViewModel target, String email) {
        this.target = target;
        this.email = email;
    }

    @Override
    public void onSuccess(Object provider) {
        Intent intent = new Intent(target.application, WelcomeBackIdpPrompt.class)
                .putExtra("extra_email", email)
                .putExtra("provider", String.valueOf(provider));
        target.postError(AuthOutcome.failure(new IntentRequiredException(intent, WELCOME_BACK)));
    }
}
