package mediautil;

/** Stand-in for the media player's handler wrapper under this name (not in the tree): posts to the platform handler. */
public final class TaskHandler {
    public final android.os.Handler handler;

    public TaskHandler(android.os.Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable task) {
        return handler.post(task);
    }
}
