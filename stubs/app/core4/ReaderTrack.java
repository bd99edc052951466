package app.core4;

import app.extractor.TrackSink;
import app.stream.ReaderLoadInfo;

/** Stand-in for the media player's streamed track (not in the tree): its load, its output, whether it was cancelled. */
public final class ReaderTrack {
    public final ReaderLoadInfo loadInfo;
    public final TrackSink output;
    public boolean cancelled;
    public long bufferedPositionUs;

    public ReaderTrack(ReaderLoadInfo loadInfo, TrackSink output) {
        this.loadInfo = loadInfo;
        this.output = output;
    }

    public void cancelLoad() {
        if (!cancelled) {
            loadInfo.loadable.cancelLoad();
            cancelled = true;
        }
    }
}
