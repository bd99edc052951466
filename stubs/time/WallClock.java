package time;

/** Stand-in for the ads SDK's wall clock under a renamed name (the ads SDK is not rebuilt): the system time. */
public class WallClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
