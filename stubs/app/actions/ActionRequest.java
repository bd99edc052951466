package app.actions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for Firebase's heartbeat header source under the name the tree uses (not served): no heartbeats are stored, so its header task completes with none. */
public class ActionRequest extends HeaderSource {
    public Task<String> getHeader() {
        return Tasks.forResult(null);
    }
}
