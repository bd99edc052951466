// Stand-in for the FirebaseUI screens' application view model base (a sign-in service, not rebuilt), under
// the renamed name the tree uses: the application and the outcome the screen observes.
package je;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import model.AuthOutcome;

public class ApplicationViewModel extends AndroidViewModel {
    public final Application application;
    private final MutableLiveData<AuthOutcome> outcome = new MutableLiveData<>();

    public ApplicationViewModel(Application application) {
        super(application);
        this.application = application;
    }

    public LiveData<AuthOutcome> getResult() {
        return outcome;
    }

    public void setResult(AuthOutcome result) {
        outcome.setValue(result);
    }
}
