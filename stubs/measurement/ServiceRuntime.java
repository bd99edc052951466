package measurement;

import android.content.Context;

import app.model.LogTag;

/** Stand-in for the measurement library's service runtime under the name its caller uses (not in the tree): one per process, with its log. */
public final class ServiceRuntime {
    private static ServiceRuntime instance;

    public final LogTag logTag = new LogTag();

    private ServiceRuntime() {
    }

    public static synchronized ServiceRuntime getInstance(Context context, Object options, Object clock, Object extras) {
        if (instance == null) instance = new ServiceRuntime();
        return instance;
    }

    /** The runtime's log must exist before it is used. */
    public static void checkInitialized(LogTag log) {
        if (log == null) throw new IllegalStateException("Component not created");
    }
}
