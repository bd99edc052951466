package app.dispatch2;

import app.player.PeriodId;

/** Stand-in for the media player's playback info (not in the tree): the timeline, the playing period and positions. */
public final class EngineBootstrap {
    public final Timeline timeline;
    public final PeriodId periodId;
    public long requestedContentPositionUs = -9223372036854775807L;
    public long discontinuityStartPositionUs = -9223372036854775807L;

    public EngineBootstrap(Timeline timeline, PeriodId periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
