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

    /** pager.MultiTypeHolder: the measurement session (its state, clock, engagement tracker and event service). */
    public final model.DeferredAction session = new model.DeferredAction();
    public final java.time.Clock clock = java.time.Clock.systemUTC();
    public final Tracker tracker = new Tracker();
    public final AppService appService = new AppService();
    public boolean enabled = true;
    /** app.model.DeferredResultTask: the service client, the pending consent settings and the service connection. */
    public final MeasurementService service = new MeasurementService();
    public final DeferredAction deferredAction = new DeferredAction();
    public final BlockPickerScreen connection = new BlockPickerScreen();

    public MeasurementConfig settings() {
        return config;
    }

    public BlockPickerScreen blockPicker() {
        return connection;
    }

    public static void checkDeferredAction(DeferredAction action) {
        if (action == null) throw new IllegalStateException("Component not created");
    }

    /** The engagement time of the session. */
    public static final class Tracker {
        public long engagedMs;

        public void reset() {
            engagedMs = 0;
        }
    }

    public Tracker getTracker() {
        return tracker;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static void checkInitialized(Object component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }

    public static void requireLogTag(LogTag tag) {
        if (tag == null) throw new IllegalStateException("Component not created");
    }
}
