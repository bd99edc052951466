package player;

import media.MediaPeriod;
import media.MediaTimeline;

/** Stand-in for the media player's playlist timeline under a renamed name (not in the tree): the timelines of its entries, one after another. */
public final class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(MediaTimeline[] timelines) {
        this.timelines = timelines;
    }

    @Override
    public boolean isEmpty() {
        for (MediaTimeline timeline : timelines) {
            if (!timeline.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public MediaPeriod getPeriod(Object uid, MediaPeriod period) {
        for (MediaTimeline timeline : timelines) {
            if (!timeline.isEmpty() && timeline.getPeriod(uid, period) != null && uid.equals(period.uid)) return period;
        }
        throw new IllegalArgumentException("No period " + uid);
    }
}
