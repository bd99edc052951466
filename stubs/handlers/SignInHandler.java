// Stand-in for a FirebaseUI provider handler (a sign-in service, not rebuilt) under the renamed name the tree uses:
// a view model whose outcome the screen observes.
package handlers;

import android.app.Application;

import je.ResultViewModel;

public class SignInHandler extends ResultViewModel {
    public SignInHandler(Application application) {
        super(application);
    }
}
