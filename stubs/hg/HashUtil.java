package hg;

/** Stand-in for a shrunk hashing helper under a name no jar has (not served): a field folded into a running hash, a toString's start, and a boxed result handed to its callback (`FailureCallbackAdapter`). */
public final class HashUtil {
    private HashUtil() {
    }

    public static int hashString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** internals: an int field folded in (CrashReportingTunables.hashCode). */
    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static StringBuilder startBuilder(String prefix, String first, String second, String third, String fourth) {
        return new StringBuilder(prefix).append(first).append(second).append(third).append(fourth);
    }

    /** Hands a boxed result (a value, or a failure) to its one-argument callback. */
    public static void deliver(Object result, kotlin.jvm.functions.Function1 callback) {
        callback.invoke(result);
    }
}
