// Stand-in for the FirebaseUI sign-in screens' view model base (a sign-in service, not rebuilt), under the
// renamed names the tree uses (also ViewModelBase): it holds the application and the sign-in flow's settings,
// given once by init; the outcome the screen observes is ResultViewModel's (setResult, also postError in
// BaseAuthViewModel).
package viewmodel;

import android.app.Application;

import je.ResultViewModel;

public class BaseViewModel extends ResultViewModel {
    public final Application application;
    public Object config;

    public BaseViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public void init(Object config) {
        this.config = config;
    }
}
