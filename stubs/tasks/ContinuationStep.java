// Stand-in for a merged FirebaseUI task step under the renamed name the tree uses (a sign-in service, not rebuilt).
// Kind 26: the sign-in methods an email already has become the one to use (the first; null when it has none), or the
// lookup's failure.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class ContinuationStep implements Continuation<Object, Task<Object>> {
    public final int kind;

    public ContinuationStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        if (!task.isSuccessful()) return Tasks.forException(task.getException());
        List<?> methods = (List<?>) task.getResult();
        return Tasks.forResult(methods == null || methods.isEmpty() ? null : methods.get(0));
    }
}
