package app.download;

import app.loader.LoadScheduler;

/**
 * Stand-in for the media player's manifest-driven media source (not in the tree): its loader, its fatal error and
 * the time offset to the server; {@link #processManifest} counts the manifest passes it is asked for.
 */
public final class Downloader {
    public final LoadScheduler loader = new LoadScheduler();
    public io.ktor.utils.io.p0_2 fatalError;
    public long timeOffset = -9223372036854775807L;
    public boolean timeOffsetResolved;
    public int manifestPasses;

    public void processManifest(boolean scheduleRefresh) {
        timeOffsetResolved = true;
        manifestPasses++;
    }
}
