package app.download;

import app.loader.LoadScheduler;
import app.model.LoadEventDispatcher;

/**
 * Stand-in for the media player's manifest-driven media source (not in the tree): its loader, its load events, its fatal
 * error and the time offset to the server; {@link #processManifest} counts the manifest passes it is asked for. It is the
 * live stream source (media.StreamSource) that AppHelper.onTimeSynced hands the server clock's offset.
 */
public final class Downloader extends media.StreamSource {
    public final LoadScheduler loader = new LoadScheduler();
    public final LoadEventDispatcher eventDispatcher = new LoadEventDispatcher();
    public Object source;
    public io.ktor.utils.io.p0_2 fatalError;
    public long timeOffset = -9223372036854775807L;
    public boolean timeOffsetResolved;
    public int manifestPasses;

    public void processManifest(boolean scheduleRefresh) {
        timeOffsetResolved = true;
        manifestPasses++;
    }
}
