package app.player;

/** Stand-in for the media player's description of one load (not in the tree). */
public final class LoadInfo {
    public final long taskId;

    public LoadInfo(long taskId) {
        this.taskId = taskId;
    }
}
