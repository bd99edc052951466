package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Auth's reCAPTCHA token step under this name (internal to the library): hands the token that the
 * previous task produced to its caller's requestToken (app.support.util.BaseHelper, named by reflection: it compiles with
 * the merged classes only); a failed task's error goes on.
 */
public final class RecaptchaContinuation implements Continuation<Object, Task<Object>> {
    public final int kind;
    public Object caller;

    public RecaptchaContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Task<Object> then(Task<Object> task) throws Exception {
        if (!task.isSuccessful()) {
            Exception error = task.getException();
            throw error != null ? error : new IllegalStateException("reCAPTCHA token task failed");
        }
        Object token = task.getResult();
        return (Task<Object>) caller.getClass().getMethod("requestToken", String.class)
                .invoke(caller, token == null ? null : token.toString());
    }
}
