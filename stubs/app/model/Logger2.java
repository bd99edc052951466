package app.model;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the measurement library's app-wide component registry under this name (not in the tree): its log holder
 * (also as logger), its settings, its scheduler, and the counts of components made and initialized.
 */
public class Logger2 {
    public final LogTag logTag = new LogTag();
    public final LogTag logger = logTag;
    /** ads: the stored state (the trigger URI timestamps). */
    public final PersistedState storage = new PersistedState();
    public final MeasurementConfig config = new MeasurementConfig();
    public final TaskExecutor scheduler = new TaskExecutor(this);
    public int created;
    public android.content.Context context;
    public final AtomicInteger initializedCount = new AtomicInteger();

    public static void checkInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static void requireLogTag(LogTag tag) {
        if (tag == null) throw new IllegalStateException("Component not created");
    }
}
