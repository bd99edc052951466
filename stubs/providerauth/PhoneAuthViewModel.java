// Stand-in for the FirebaseUI phone sign-in screen's view model (a sign-in service, not rebuilt), under the renamed
// name the tree's dispatchers use: BaseAuthViewModel's outcome and credential hand-off.
package providerauth;

import android.app.Application;

import viewmodel.BaseAuthViewModel;

public class PhoneAuthViewModel extends BaseAuthViewModel {
    public PhoneAuthViewModel(Application application) {
        super(application);
    }
}
