package playback;

/** Stand-in for the media player's player under a renamed name (not in the tree), as the theme picker holds it. */
public interface PlayerHandle {
}
