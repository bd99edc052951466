package analytics;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): the player's playback listener type. */
public interface PlaybackListener {
}
