// Stand-in for the FirebaseUI sign-in screens' view model base (a sign-in service, not rebuilt), under the
// renamed name the tree uses: it holds the sign-in flow's settings, given once by init.
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {
    public Object config;

    public BaseViewModel(Application application) {
        super(application);
    }

    public void init(Object config) {
        this.config = config;
    }
}
