package app.dispatch2;

import java.io.IOException;

/** Stand-in for the media player's malformed-data failure under a renamed name (not in the tree). */
public class DownloadTracker extends IOException {
    public DownloadTracker(String message, Throwable cause) {
        super(message, cause);
    }

    public static DownloadTracker create(String message, Throwable cause) {
        return new DownloadTracker(message, cause);
    }
}
