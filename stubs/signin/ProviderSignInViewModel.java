// Stand-in for the FirebaseUI provider sign-in view model (a sign-in service, not rebuilt), under the renamed name the
// tree's dispatchers use: BaseAuthViewModel's outcome.
package signin;

import android.app.Application;

import viewmodel.BaseAuthViewModel;

public class ProviderSignInViewModel extends BaseAuthViewModel {
    public ProviderSignInViewModel(Application application) {
        super(application);
    }
}
