package app.dispatch5;

/**
 * Stand-in for the media player's video frame release control under this name (not in the tree): the first frame's
 * state and time, and what to do with a frame: release it now (0) while it is due within 50 ms, drop it (2) when it is
 * more than 30 ms late, else try again later (5).
 */
public final class FrameReleaseControl {
    public mediautil.MediaClock clock;
    public final FrameTimingHelper timingHelper = new FrameTimingHelper();
    public int firstFrameState;
    public long firstFrameTimeUs = -9223372036854775807L;
    public long startTimeUs = -9223372036854775807L;
    public long lastReleaseTimeUs = -9223372036854775807L;
    public long deadlineMs = -9223372036854775807L;

    public void updateFirstFrameState(int state) {
        firstFrameState = Math.min(firstFrameState, state);
    }

    public int frameReleaseAction(long presentationTimeUs, long positionUs, long elapsedRealtimeUs, long outputStreamOffsetUs,
            boolean isLastFrame, Object releaseInfo) {
        long earlyUs = presentationTimeUs - positionUs;
        if (earlyUs < -30000L) return 2;
        return earlyUs <= 50000L ? 0 : 5;
    }
}
