package player;

import media.MediaTimeline;
import source.MediaId;

/** Stand-in for the media player's playback info under a renamed name (not in the tree). */
public final class PlaybackState {
    public final MediaTimeline timeline;
    public final MediaId periodId;
    public final long requestedPositionUs;
    public final long positionUs;

    public PlaybackState(MediaTimeline timeline, MediaId periodId, long requestedPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.positionUs = positionUs;
    }
}
