package app.core4;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

import app.stream.PlaybackSession;

/**
 * Stand-in for the media player's streaming media period (not in the tree): its tracks, seek positions, errors and
 * the transport switch, with the members its callbacks use.
 */
public final class ReaderState {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList tracks = new ArrayList();
    public final ArrayList selectedLoadInfos = new ArrayList();
    public final PlaybackSession session = new PlaybackSession();
    public final StreamClient client = new StreamClient();
    public long pendingSeekPositionUs = -9223372036854775807L;
    public long requestedSeekPositionUs = -9223372036854775807L;
    public long pendingSeekAfterSwitchUs = -9223372036854775807L;
    public boolean restartNeeded;
    public boolean switchedTransport;
    public boolean loadingStarted;
    public int bindRetryCount;
    public IOException preparationError;
    public io.ktor.utils.io.p0_2 playbackException;
    public boolean tracksEnded;
    public int formatChanges;

    /** dispatch7.TaskRunnable kind 15: the open connections' handles by local port, whether reading is on. */
    public static final class Registry {
        public final Connections connections = new Connections();
    }

    public static final class Connections {
        public final java.util.Map<Object, Object> handles = new java.util.HashMap<>();
    }

    public final Registry registry = new Registry();
    public boolean active;
    public int starts;

    public void start() {
        starts++;
    }

    public boolean isSeekPending() {
        return pendingSeekPositionUs != -9223372036854775807L;
    }

    public void seekToUs(long positionUs) {
        requestedSeekPositionUs = positionUs;
        pendingSeekPositionUs = positionUs;
    }

    /** The smallest buffered position of the tracks still loading; Long.MIN_VALUE when none is. */
    public long getBufferedPositionUs() {
        long position = Long.MAX_VALUE;
        for (Object track : tracks) {
            if (!((ReaderTrack) track).cancelled) {
                position = Math.min(position, ((ReaderTrack) track).bufferedPositionUs);
            }
        }
        return position == Long.MAX_VALUE ? Long.MIN_VALUE : position;
    }

    /** Restarts the session over the other transport, once. */
    public static void switchTransport(ReaderState state) {
        state.switchedTransport = true;
        state.restartNeeded = true;
        for (Object track : state.tracks) {
            ((ReaderTrack) track).cancelLoad();
        }
    }
}
