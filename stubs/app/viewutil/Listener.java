package app.viewutil;

/** Stand-in for the media player's display helper under a name no jar has (not served under this name): it hands the current display to a display listener. */
public interface Listener {
    void applyDisplay(app.media.DisplayListener displayListener);
}
