package cw;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): the step that hands a fetched token on. */
public class g1_2 implements SuccessContinuation<Object, Object> {
    public final Object owner;
    public final int kind;

    public g1_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Object token) { return Tasks.forResult(token); }
}
