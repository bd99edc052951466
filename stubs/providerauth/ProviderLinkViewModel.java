// Stand-in for the FirebaseUI provider-linking view model (a sign-in service, not rebuilt), under the renamed name the
// tree's failure dispatcher casts to: BaseAuthViewModel's outcome and pending credential.
package providerauth;

import android.app.Application;

import viewmodel.BaseAuthViewModel;

public class ProviderLinkViewModel extends BaseAuthViewModel {
    public ProviderLinkViewModel(Application application) {
        super(application);
    }
}
