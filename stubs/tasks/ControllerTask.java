package tasks;

/** Stand-in for the media player's posted controller step under this name (not in the tree): kind 15 ends a flush (one pending flush fewer). */
public final class ControllerTask implements Runnable {
    public final app.dispatch5.VideoPlaybackController controller;
    public final int kind;

    public ControllerTask(app.dispatch5.VideoPlaybackController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.pendingCount--;
    }
}
