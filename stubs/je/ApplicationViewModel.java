// Stand-in for the FirebaseUI screens' application view model base (a sign-in service, not rebuilt), under
// the renamed name the tree uses.
package je;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class ApplicationViewModel extends AndroidViewModel {
    public ApplicationViewModel(Application application) {
        super(application);
    }
}
