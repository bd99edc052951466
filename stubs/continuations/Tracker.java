// Stand-in for a merged FirebaseUI task step (a sign-in service, not rebuilt), under the renamed name the tree uses.
// Kind 27: the account the sign-in ended in takes the provider's credential too; the step's task is that link.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;

public class Tracker implements Continuation<AuthResult, Task<AuthResult>> {
    public final AuthCredential credential;
    public final int kind;

    public Tracker(AuthCredential credential, int kind) {
        this.credential = credential;
        this.kind = kind;
    }

    @Override
    public Task<AuthResult> then(Task<AuthResult> task) {
        return task.getResult().getUser().linkWithCredential(credential);
    }
}
