// Stand-in for the FirebaseUI screens' application view model base (a sign-in service, not rebuilt), under
// the renamed name the tree uses: the application (the outcome is ResultViewModel's).
package je;

import android.app.Application;

public class ApplicationViewModel extends ResultViewModel {
    public final Application application;

    public ApplicationViewModel(Application application) {
        super(application);
        this.application = application;
    }

    /** social: the sign-in flow's settings (CheckEmailFragment hands them over once) and the Auth stand-in. */
    public Object args;
    public com.google.firebase.auth.FirebaseAuth auth;

    public void initialize(Object args) {
        this.args = args;
        this.auth = com.google.firebase.auth.FirebaseAuth.getInstance();
    }

    public Application getApp() {
        return application;
    }
}
