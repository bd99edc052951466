// Stand-in for the FirebaseUI sign-in screens' view model base (a sign-in service, not rebuilt), under the
// renamed name the tree uses: it holds the application, the sign-in flow's settings, given once by init, and
// the outcome the screen observes (setResult, also postError in BaseAuthViewModel).
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import model.AuthOutcome;

public class BaseViewModel extends AndroidViewModel {
    public final Application application;
    public Object config;
    private final MutableLiveData<AuthOutcome> outcome = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public void init(Object config) {
        this.config = config;
    }

    public LiveData<AuthOutcome> getResult() {
        return outcome;
    }

    public void setResult(AuthOutcome result) {
        outcome.setValue(result);
    }
}
