// Stand-in for the FirebaseUI account-linking view model (a sign-in service, not rebuilt), under the renamed name the
// tree's dispatchers use: linkAccount adds a provider's credential to the signed-in user through the Auth stand-in;
// the outcome is the user, or the failure.
package linking;

import android.app.Application;

import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;

import model.AuthOutcome;
import viewmodel.BaseViewModel;

public class AccountLinkViewModel extends BaseViewModel {
    public AccountLinkViewModel(Application application) {
        super(application);
    }

    public void linkAccount(String providerId, FirebaseUser user, AuthCredential credential, boolean finish) {
        // Without a provider credential there is nothing to link: the user stays as signed in.
        if (credential == null) {
            setResult(AuthOutcome.success(user));
            return;
        }
        setResult(AuthOutcome.forLoading());
        user.linkWithCredential(credential)
                .addOnSuccessListener(result -> setResult(AuthOutcome.success(result.getUser())))
                .addOnFailureListener(error -> setResult(AuthOutcome.failure(error)));
    }
}
