/*
 * Adapts a finished task into a follow-up call: then() casts the task's result to dm.a_2 and,
 * depending on the enabled flag set at construction, returns either its a() or its getToken()
 * value as the continuation's result.
 */
package app.dispatch2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * eventType 3: the token fetch's continuation (TokenProvider), a forced refresh when enabled.
 */
public final class FlagEventDispatcher implements Continuation {
    public final int eventType;
    public final boolean enabled;

    public FlagEventDispatcher(boolean enabled, int eventType) {
        this.eventType = eventType;
        this.enabled = enabled;
    }

    @Override
    public Object then(Task task) {
        // Calling getClass() on a null task throws NullPointerException before any result is read.
        task.getClass();
        // Task.getResult throws if the task failed or has not completed, and that exception
        // propagates out of then() unchanged.
        dm.a_2 serviceApi = (dm.a_2) task.getResult();
        if (this.enabled) {
            return serviceApi.a();
        }
        return serviceApi.getToken();
    }
}
