package network;

/** Stand-in for a library internal under an invented name (no jar has it): the time of the first load, read once under its locks. */
public final class StartupClock {
    public static final Object LOCK = new Object();
    public static final Object STATE_LOCK = new Object();
    public static boolean recorded;
    public static long recordedAt;

    public static long now() {
        return System.currentTimeMillis();
    }
}
