package lifecycle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/** Stand-in for a Play services internal under a name no jar has (not served under this name): brings a lifecycle callback added late up to its fragment's state (kind 4: created and started). */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final LifecycleCallback callback;
    public final String tag;

    public DeferredTask(int kind, Object owner, LifecycleCallback callback, String tag) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void run() {
        callback.onCreate(null);
        callback.onStart();
    }
}
