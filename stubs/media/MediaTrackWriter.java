package media;

/** Stand-in for the media player's track output under this name (not in the tree): only the type its callers name. */
public interface MediaTrackWriter {
}
