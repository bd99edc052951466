// Stand-in for the FirebaseUI sign-in view model base (a sign-in service, not rebuilt), under the renamed
// name the tree uses: the Auth stand-in to sign in with, and the outcome the screen observes.
package viewmodel;

import android.app.Application;

import app.auth.ui.AuthBaseViewModel;

import com.google.firebase.auth.FirebaseAuth;

import model.AuthOutcome;

public class BaseAuthViewModel extends AuthBaseViewModel {
    public FirebaseAuth auth;

    public BaseAuthViewModel(Application application) {
        super(application);
    }

    @Override
    public void init(Object config) {
        super.init(config);
        auth = FirebaseAuth.getInstance();
    }

    public void postError(AuthOutcome failure) {
        setResult(failure);
    }

    /** The sign-in ended in [result]: the screen gets the provider's response as the outcome. */
    public void postAuthResult(Object response, com.google.firebase.auth.AuthResult result) {
        setResult(AuthOutcome.success(response));
    }

    /** The credential of an account that exists already, kept by postCredential for the screen to sign in with. */
    public auth.AuthCredential pendingCredential;

    /**
     * The sign-in met an account that exists already (the upgrade of the anonymous user cannot take it): the flow ends
     * with that collision, keeping [credential].
     */
    public void postCredential(auth.AuthCredential credential) {
        pendingCredential = credential;
        setResult(AuthOutcome.failure(new com.google.firebase.auth.FirebaseAuthUserCollisionException(
                "ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential is already associated with a different user account.")));
    }
}
