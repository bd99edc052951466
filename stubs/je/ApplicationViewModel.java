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
}
