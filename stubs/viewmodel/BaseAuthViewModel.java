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
}
