package app.player;

/** Stand-in for the media player's media source factory type (not in the tree), which the optional source factories are loaded as. */
public interface MediaSourceFactory {
}
