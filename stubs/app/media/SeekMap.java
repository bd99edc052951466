package app.media;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): a stream's seek points. */
public interface SeekMap {
}
