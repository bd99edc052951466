package task;

/** Stand-in for the media player's loadable (not in the tree): one unit of work a loader runs and may cancel. */
public interface Request2 {
    void cancelLoad();

    void load() throws java.io.IOException;
}
