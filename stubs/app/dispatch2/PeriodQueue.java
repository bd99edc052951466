package app.dispatch2;

import app.analytics.PlaybackEventLogger;

/** Stand-in for the media player's period queue (not in the tree): the analytics collector it reports its queue to. */
public final class PeriodQueue {
    public PlaybackEventLogger analytics;
}
