package app.model;

/** Stand-in for the measurement library's service timeouts under this name (not in the tree), in milliseconds. */
public final class AddonBuildException {
    public static final long TIMEOUT_SHORT = 10000L;
    public static final long TIMEOUT_LONG = 30000L;
}
