package settings;

import app.wrapper.TaggedHolder;

/**
 * Stand-in for the in-tree mediation SDK's ad settings (its file is missing; the SDK is not rebuilt): the defaults a
 * banner falls back to (its refresh interval in seconds), and the holder of the default ad unit, once the app set one.
 */
public final class AdSettings {
    public static final Defaults defaults = new Defaults();
    public static volatile TaggedHolder holder;

    private AdSettings() {
    }

    public static final class Defaults {
        public volatile int refreshSeconds = 30;
    }
}
