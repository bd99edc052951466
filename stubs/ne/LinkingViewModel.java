// Stand-in for a FirebaseUI view model (a sign-in service, not rebuilt) under the renamed name the tree uses: the account linking step, which takes the credential a multi-factor failure carries; its outcome is
// observed like the others'.
package ne;

import android.app.Application;

import je.ResultViewModel;

public class LinkingViewModel extends ResultViewModel {
    public LinkingViewModel(Application application) {
        super(application);
    }

    public auth.AuthCredential credential;

    /** Keeps the credential to link with. */
    public void handleCredential(auth.AuthCredential credential) {
        this.credential = credential;
    }
}
