package callbacks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for a merged continuation of Firebase Remote Config under this name (not served): kind 23 answers the
 *  fetch's response once its values are stored. */
public final class ResultCallback implements SuccessContinuation<Object, Object> {
    public final Object response;
    public final int kind;

    public ResultCallback(Object response, int kind) {
        this.response = response;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Object stored) {
        return Tasks.forResult(response);
    }
}
