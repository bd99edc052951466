package app.playback;

/** Stand-in for a state consumer of the media library (not in the tree). */
public interface StateConsumer {
    void accept(Object state);
}
