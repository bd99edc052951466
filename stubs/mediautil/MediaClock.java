package mediautil;

/** Stand-in for the media player's clock under this name (not in the tree): makes handlers on a looper. */
public class MediaClock {
    public TaskHandler createHandler(android.os.Looper looper, android.os.Handler.Callback callback) {
        return new TaskHandler(new android.os.Handler(looper, callback));
    }
}
