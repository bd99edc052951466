package app.model;

import android.os.Bundle;
import android.util.SparseArray;

/** Stand-in (the measurement library's stored state under the name the tree uses): the trigger URI timestamps by source id, kept in a bundle store. */
public class PersistedState {
    public final BundleStore triggerStore = new BundleStore();

    /** A saved bundle. */
    public static class BundleStore {
        public Bundle saved = new Bundle();

        public void save(Bundle bundle) { saved = bundle; }
    }

    public SparseArray<Long> loadTriggerTimestamps() {
        SparseArray<Long> timestamps = new SparseArray<>();
        int[] sources = triggerStore.saved.getIntArray("uriSources");
        long[] times = triggerStore.saved.getLongArray("uriTimestamps");
        if (sources != null && times != null && sources.length == times.length) {
            for (int index = 0; index < sources.length; index++) timestamps.put(sources[index], times[index]);
        }
        return timestamps;
    }
}
