package player;

import analytics.AnalyticsRelay;

/** Stand-in for the media player under a renamed name (not in the tree): its core, whose analytics collector gets the events. */
public final class PlayerHost {
    public final Core core = new Core();

    public static final class Core {
        public final AnalyticsRelay analytics = new AnalyticsRelay();
    }
}
