package tracking;

import yads.uk4;

/** Stand-in for the coroutines library's interception step under this name (no jar has it): the continuation is its own handle, with no dispatcher between. */
public final class DownloadTracker {
    private DownloadTracker() {}

    public static Object createHandle(uk4 holder) {
        return holder;
    }
}
