package app.extractor;

/** Stand-in for the media player's track output (not in the tree). */
public interface TrackSink {
}
