package lo;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): a step of the token fetch that hands the previous task on. */
public class l_2<A> implements Continuation<A, Task<Object>> {
    public final Object owner;
    public final Executor executor;
    public final int kind;

    public l_2(Object owner, Executor executor, int kind) {
        this.owner = owner;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Task<Object> then(Task<A> task) { return (Task<Object>) task; }
}
