package app.source;

/** Stand-in for the media player's upstream format change callback (not in the tree). */
public interface FormatChangeListener {
    void onFormatChanged();
}
