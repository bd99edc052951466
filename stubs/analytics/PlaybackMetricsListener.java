package analytics;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a playback listener that adds up dropped and rendered frames and keeps its intent router. */
public class PlaybackMetricsListener implements PlaybackListener {
    public int droppedCount;
    public int renderedCount;
    public Object router;
}
