package app.media;

/** Stand-in for the media player's consumer of parse results (not in the tree). */
public interface ResultConsumer {
    void accept(Object value);
}
