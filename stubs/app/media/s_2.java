package app.media;

/**
 * Stand-in for the media player's default track selector under a shrunk name (not in the tree), as AudioPassthroughFilter
 * reads it: its lock (c), parameters (g: w, whether audio channels are held to what the device can play), whether its
 * audio is offloaded (f), the spatializer (h) and the audio attributes (i).
 */
public class s_2 {
    public final Object c = new Object();
    public final Parameters g = new Parameters();
    public boolean f;
    public Spatializer h;
    public Object i;

    public static final class Parameters {
        public boolean w = true;
    }

    /** The device's spatializer as the selector sees it (c: whether spatialization applies at all); none is rebuilt, so it is not available. */
    public static class Spatializer {
        public boolean c;

        public boolean e() {
            return false;
        }

        public boolean f() {
            return false;
        }

        public boolean b(Object audioAttributes, Object format) {
            return false;
        }

        public boolean a(Object format, Object audioAttributes) {
            return b(audioAttributes, format);
        }
    }
}
