// Stand-in for the FirebaseUI screens' view model base (a sign-in service, not rebuilt), under the renamed name
// the tree uses: the outcome the screen observes. ApplicationViewModel and the provider handlers extend it.
package je;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import model.AuthOutcome;

public class ResultViewModel extends AndroidViewModel {
    private final MutableLiveData<AuthOutcome> outcome = new MutableLiveData<>();

    public ResultViewModel(Application application) {
        super(application);
    }

    public LiveData<AuthOutcome> getResult() {
        return outcome;
    }

    public void setResult(AuthOutcome result) {
        outcome.setValue(result);
    }
}
