package playback;

/** Stand-in for the media player's internal player under this name (not in the tree). */
public final class PlaybackLoop {
}
