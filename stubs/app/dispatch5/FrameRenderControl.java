package app.dispatch5;

import java.util.TreeMap;

/**
 * Stand-in for the media player's video frame render control under this name (not in the tree): the presentation times
 * queued, the stream offsets and video sizes by the time they start at, what was last reported and released, and the
 * release control it asks.
 */
public final class FrameRenderControl {
    public final app.callbacks.ControllerCallback callback;
    public final FrameReleaseControl releaseControl;
    public final androidx.datastore.preferences.protobuf.LongArrayQueue presentationTimes = new androidx.datastore.preferences.protobuf.LongArrayQueue();
    public final TimedQueue streamOffsets = new TimedQueue();
    public final TimedQueue videoSizes = new TimedQueue();
    public long outputStreamOffsetUs = -9223372036854775807L;
    public long lastPresentationTimeUs = -9223372036854775807L;
    public media.FrameSize reportedSize = media.FrameSize.UNKNOWN;
    public final Object releaseInfo = new Object();

    public FrameRenderControl(app.callbacks.ControllerCallback callback, FrameReleaseControl releaseControl) {
        this.callback = callback;
        this.releaseControl = releaseControl;
    }

    public void flush() {
        presentationTimes.clear();
        streamOffsets.clear();
        videoSizes.clear();
        lastPresentationTimeUs = -9223372036854775807L;
    }

    /** Values by the time they start at: pollFloor takes the latest that has started and drops the older ones. */
    public static final class TimedQueue extends TreeMap<Long, Object> {
        public Object pollFloor(long timeUs) {
            java.util.Map.Entry<Long, Object> floor = floorEntry(timeUs);
            if (floor == null) return null;
            headMap(timeUs, true).clear();
            return floor.getValue();
        }
    }
}
