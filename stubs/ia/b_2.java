package ia;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): the step that reads a finished task's result. */
public class b_2<A> implements Continuation<A, Object> {
    public final Object owner;
    public final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task<A> task) { return task.getResult(); }
}
