package app.media;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): where one track's samples go. */
public interface TrackOutput {
}
