package app.stream;

import task.Request2;

/** Stand-in for the media player's streamed track loadable (not in the tree). */
public final class ReaderLoadable implements Request2 {
    public final TrackInfo trackInfo;
    public final ReaderExtractor extractor = new ReaderExtractor();
    public long startTimeMs = -9223372036854775807L;
    public long startTimestamp = -9223372036854775807L;
    public volatile boolean cancelled;

    public ReaderLoadable(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    @Override
    public void cancelLoad() {
        cancelled = true;
    }

    @Override
    public void load() {
        // Only marks the extractor started; the real loadable reads stream data.
        extractor.started = true;
    }
}
