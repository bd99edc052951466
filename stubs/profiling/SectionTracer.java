package profiling;

import android.os.Trace;

/** Stand-in for the core library's trace helper (not in the tree). */
public final class SectionTracer {
    private SectionTracer() {
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
