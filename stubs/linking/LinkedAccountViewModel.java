// Stand-in for the FirebaseUI linking screen's view model (a sign-in service, not rebuilt), under the renamed name the
// tree's dispatchers cast to: AccountLinkViewModel's linking.
package linking;

import android.app.Application;

public class LinkedAccountViewModel extends AccountLinkViewModel {
    public LinkedAccountViewModel(Application application) {
        super(application);
    }
}
