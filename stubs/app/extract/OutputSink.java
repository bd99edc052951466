package app.extract;

/** Stand-in for the media player's extractor output (not in the tree). */
public interface OutputSink {
}
