package app.core4;

import app.dispatch2.DownloadTracker;

/** Stand-in for the media player's session timing (not in the tree): a "npt=" range's start and end in ms (end -9223372036854775807 when open). */
public final class SessionTiming {
    public static final SessionTiming DEFAULT = new SessionTiming(0L, -9223372036854775807L);

    public final long startTimeMs;
    public final long stopTimeMs;

    public SessionTiming(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }

    /** "npt=now-", "npt=1.5-" or "npt=1.5-20" (seconds). */
    public static SessionTiming parse(String range) throws DownloadTracker {
        if (!range.startsWith("npt=")) throw new app.dispatch2.MalformedDataException("Invalid range: " + range, null);
        String[] parts = range.substring(4).split("-", -1);
        long start = parts[0].equals("now") ? 0L : (long) (Double.parseDouble(parts[0]) * 1000);
        long stop = parts.length > 1 && !parts[1].isEmpty() ? (long) (Double.parseDouble(parts[1]) * 1000) : -9223372036854775807L;
        return new SessionTiming(start, stop);
    }
}
