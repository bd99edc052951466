package app.subtitle;

import java.util.List;

/** Stand-in for the media player's cues with their timing (not in the tree). */
public final class CueBatch {
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;

    public CueBatch(List cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
