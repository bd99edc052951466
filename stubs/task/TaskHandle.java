package task;

/** Stand-in for the media player's playlist parser under a renamed name (not in the tree): reads a playlist. */
public interface TaskHandle {
    Object parse(android.net.Uri uri, java.io.InputStream stream) throws java.io.IOException;
}
