package player;

import media.MediaPeriod;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the media player's core under a renamed name (not in the tree): the playback info, the playlist entries,
 * the operations still pending and the discontinuity waiting to be reported. */
public abstract class PlaybackEngine {
    public PlaybackState info;
    public final List<SourceHolder> holders = new ArrayList<>();
    public final MediaPeriod period = new MediaPeriod();
    public int pendingOperations;
    public boolean hasDiscontinuity;
    public int discontinuityReason;
    public int maskingIndex = -1;
    public long maskingPositionMs;

    /** Takes the new info and tells the listeners what changed. */
    public abstract void updateInfo(PlaybackState state, int changeReason, boolean discontinuity, int discontinuityReason,
                                    long discontinuityPositionUs, int seekIndex, boolean repeated);
}
