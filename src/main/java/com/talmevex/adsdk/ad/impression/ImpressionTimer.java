/*
 * Records per-ad lifecycle timestamps (start, loaded, failed, view created, attached, detached,
 * shown) from SystemClock.elapsedRealtime. These are kept in one static map keyed by any TimingKey
 * implementation. Each mark overwrites its slot, so the latest call wins, and clear drops the
 * entry.
 */
package com.talmevex.adsdk.ad.impression;

import android.os.SystemClock;

import com.talmevex.adsdk.api.base.Ad;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImpressionTimer {

    /**
     * Weak keys let an entry disappear once its key is no longer strongly reachable, even if clear
     * is never called.
     */
    private static final Map<TimingKey, TimingState> timesByKey = new WeakHashMap<>();

    public static <T extends Ad> void markStart(TimingKey key) {
        recordTime(key, TimingState.START_IDX);
    }

    public static <T extends Ad> void markLoaded(TimingKey key) {
        recordTime(key, TimingState.LOADED_IDX);
    }

    public static <T extends Ad> void markLoadFailed(TimingKey key) {
        recordTime(key, TimingState.FAILED_IDX);
    }

    public static <T extends Ad> void markViewCreated(TimingKey key) {
        recordTime(key, TimingState.CREATED_IDX);
    }

    public static <T extends Ad> void markAttached(TimingKey key) {
        recordTime(key, TimingState.ATTACHED_IDX);
    }

    public static <T extends Ad> void markDetached(TimingKey key) {
        recordTime(key, TimingState.DETACHED_IDX);
    }

    public static <T extends Ad> void markShown(TimingKey key) {
        recordTime(key, TimingState.SHOWN_IDX);
    }

    public static <T extends Ad> void clear(TimingKey key) {
        timesByKey.remove(key);
    }

    /**
     * Shown minus attached, with unrecorded slots read as 0. Example: attached at 12000 and shown
     * at 15000 gives 3000, but a shown mark at 15000 with no attach gives 15000. Calling this also
     * creates an empty entry if none exists.
     */
    public static <T extends Ad> long getShowDuration(TimingKey key) {
        TimingState times = getOrCreateTimes(key);
        return times.timestamps[TimingState.SHOWN_IDX] - times.timestamps[TimingState.ATTACHED_IDX];
    }

    private static <T extends Ad> TimingState getOrCreateTimes(TimingKey key) {
        TimingState times = timesByKey.get(key);
        if (times == null) {
            times = new TimingState();
            timesByKey.put(key, times);
        }
        return times;
    }

    private static <T extends Ad> void recordTime(TimingKey key, int index) {
        TimingState state = getOrCreateTimes(key);
        // elapsedRealtime is monotonic and counts deep sleep, so differences between slots are not
        // affected by wall-clock changes.
        state.timestamps[index] = SystemClock.elapsedRealtime();
    }

    public interface TimingKey { }

    public static final class TimingState {
        static final int START_IDX = 0;
        static final int LOADED_IDX = 1;
        static final int FAILED_IDX = 2;
        static final int DETACHED_IDX = 5;
        static final int SHOWN_IDX = 6;
        static final int ATTACHED_IDX = 4;
        static final int CREATED_IDX = 3;

        /**
         * Indexed by the constants above, which use slots 0 to 6.
         */
        final long[] timestamps = new long[9];

        private TimingState() {
        }
    }
}
