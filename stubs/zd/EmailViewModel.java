// Stand-in for a FirebaseUI view model (a sign-in service, not rebuilt) under the renamed name the tree uses: the email sign-in; its outcome is
// observed like the others'.
package zd;

import android.app.Application;

import je.ResultViewModel;

public class EmailViewModel extends ResultViewModel {
    public EmailViewModel(Application application) {
        super(application);
    }
}
