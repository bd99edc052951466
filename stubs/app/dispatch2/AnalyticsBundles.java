package app.dispatch2;

import java.util.ArrayList;
import java.util.List;

import app.analytics.PlaybackEventLogger;

/**
 * Stand-in for the media player's player implementation under this name (not in the tree): its playback info, the
 * pending operation state, the playlist, listeners and analytics.
 */
public final class AnalyticsBundles implements PlayerControl {
    public EngineBootstrap playbackInfo;
    public int pendingOperationCount;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public int pendingChangeReason;
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;
    public final List sourceHolders = new ArrayList();
    public final Period period = new Period();
    public final PlaybackEventLogger eventLogger = new PlaybackEventLogger();
    public final ListenerSet listeners = new ListenerSet();
    public Object videoState;

    public void updatePlaybackInfo(EngineBootstrap info, int timelineChangeReason, int discontinuityReason, boolean discontinuity, int changeReason, long oldPositionUs, int oldMaskingIndex, boolean repeatCurrentItem) {
        playbackInfo = info;
    }

    public Timeline getCurrentTimeline() {
        return playbackInfo != null ? playbackInfo.timeline : null;
    }
}
