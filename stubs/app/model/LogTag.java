package app.model;

import android.util.Log;

/** Stand-in for the measurement library's log holder (not in the tree): warning, verbose, error, info and debug channels that write to the Android log. */
public final class LogTag {
    /** One log channel at one priority. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "Measurement", message);
        }

        public void logDetail(Object detail, String message) {
            Log.println(priority, "Measurement", message + ": " + detail);
        }

        /** ads: a message with its detail (the service job's start id). */
        public void info(Object detail, String message) {
            logDetail(detail, message);
        }

        public void logValue(long value, String message) {
            Log.println(priority, "Measurement", message + ": " + value);
        }

        public void logPair(String message, Object first, Object second) {
            Log.println(priority, "Measurement", message + ": " + first + ", " + second);
        }

        public void logTriple(String message, Object first, Object second, Object third) {
            Log.println(priority, "Measurement", message + ": " + first + ", " + second + ", " + third);
        }
    }

    public final Channel warnings = new Channel(Log.WARN);
    public final Channel warn = warnings;
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel errors = new Channel(Log.ERROR);
    /** pager.MultiTypeHolder.logEvent: ad errors and warnings, and those not tracked. */
    public final Channel adError = new Channel(Log.ERROR);
    public final Channel untrackedError = new Channel(Log.ERROR);
    public final Channel adWarning = new Channel(Log.WARN);
    public final Channel untrackedWarning = new Channel(Log.WARN);
    public final Channel info = new Channel(Log.INFO);
    public final Channel debug = new Channel(Log.DEBUG);
    /** ads: the channel the measurement service's job messages go to. */
    public final Channel logger = info;
}
