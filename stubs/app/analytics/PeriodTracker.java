package app.analytics;

import app.dispatch2.AnalyticsBundles;
import app.dispatch2.EngineBootstrap;
import app.dispatch2.Period;
import app.dispatch2.PlayerControl;
import app.dispatch2.Timeline;
import app.player.PeriodId;

import com.google.common.collect.ImmutableList;

/**
 * Stand-in for the media player's analytics period queue (not in the tree): the period playing now, the queue of
 * periods the player holds, the playing and reading ones, and the timeline they were last matched against.
 */
public final class PeriodTracker {
    public Object currentPeriodId;
    public ImmutableList queue = ImmutableList.of();
    public Object playingPeriodId;
    public Object readingPeriodId;
    public final Period period = new Period();
    public Timeline timeline;

    /**
     * The period of the queue that the player plays now (the player's playing period, by uid), or the playing
     * period when the queue is empty and it is the player's; null when none is.
     */
    public static Object findCurrentPlayerPeriod(PlayerControl player, ImmutableList queue, PeriodId playingPeriodId,
            Period period) {
        EngineBootstrap info = ((AnalyticsBundles) player).playbackInfo;
        Object playerUid = info != null && info.periodId != null ? info.periodId.periodUid : null;
        if (playerUid == null) {
            return null;
        }
        for (Object id : queue) {
            if (playerUid.equals(((PeriodId) id).periodUid)) {
                return id;
            }
        }
        return queue.isEmpty() && playingPeriodId != null && playerUid.equals(playingPeriodId.periodUid)
                ? playingPeriodId : null;
    }

    /** The player's timeline, against which the queued periods are read. */
    public void updateTimelines(Timeline timeline) {
        this.timeline = timeline;
    }
}
