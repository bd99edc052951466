// Stand-in for a FirebaseUI view model (a sign-in service, not rebuilt) under the renamed name the tree uses: the
// screen that waits on a pending intent (a credential hint); its outcome is observed like the others'.
package ee;

import android.app.Application;

import je.ResultViewModel;

public class PendingIntentViewModel extends ResultViewModel {
    public PendingIntentViewModel(Application application) {
        super(application);
    }
}
