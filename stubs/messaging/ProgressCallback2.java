package messaging;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for the messaging library's topic store under a renamed name (not in the tree): the pending topic operations,
 * kept in the preferences through preferencesStore; one instance is shared while referenced (instance). */
public final class ProgressCallback2 {
    public static WeakReference<ProgressCallback2> instance;

    public final SharedPreferences preferences;
    public final ScheduledExecutorService executor;
    public Object preferencesStore;

    public ProgressCallback2(SharedPreferences preferences, ScheduledExecutorService executor) {
        this.preferences = preferences;
        this.executor = executor;
    }
}
