package media;

/** Stand-in for the media player's seek map under this name (not in the tree): only the type its callers name. */
public interface MediaSeekIndex {
}
