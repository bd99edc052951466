package executors;

import android.os.StrictMode;

/** Stand-in for an executor's thread settings under a renamed name (not in the tree): priority and StrictMode policy. */
public final class ThreadSettings {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public ThreadSettings(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
