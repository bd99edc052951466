// Stand-in for a FirebaseUI task step (a sign-in service, not rebuilt), under the renamed name the tree uses: the
// provider lookup's result goes on unchanged to the listeners after it.
package taskutil;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class TaskContinuation implements Continuation<Object, Task<Object>> {
    public final int kind;

    public TaskContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        return task;
    }
}
