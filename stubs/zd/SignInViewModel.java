// Stand-in for a FirebaseUI view model (a sign-in service, not rebuilt) under the renamed name the tree uses: a sign-in step; its outcome is
// observed like the others'.
package zd;

import android.app.Application;

import je.ResultViewModel;

public class SignInViewModel extends ResultViewModel {
    public SignInViewModel(Application application) {
        super(application);
    }
}
