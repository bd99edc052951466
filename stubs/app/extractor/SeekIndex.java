package app.extractor;

/** Stand-in for the media player's seek map (not in the tree). */
public interface SeekIndex {
}
