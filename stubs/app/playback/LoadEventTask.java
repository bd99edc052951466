package app.playback;

import android.util.Pair;

import java.io.IOException;

import app.core.LoadData;
import app.player.LoadInfo;

/**
 * Stand-in for the media player's posted load event (not in the tree): kind 0 started, 1 completed, 2 cancelled,
 * 4 failed (with its error and whether the load was cancelled), for the window and period of {@code offset}, handed
 * to {@code listener} when it is a {@link Sink}.
 */
public final class LoadEventTask implements Runnable {
    /** Who receives the forwarded event; error is set for kind 4 only. */
    public interface Sink {
        void onLoadEvent(int kind, Pair offset, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled);
    }

    private final Object listener;
    private final Pair offset;
    private final LoadInfo loadInfo;
    private final LoadData loadData;
    private final IOException error;
    private final boolean wasCanceled;
    private final int kind;

    public LoadEventTask(Object listener, Pair offset, LoadInfo loadInfo, LoadData loadData, int kind) {
        this(listener, offset, loadInfo, loadData, null, false, kind);
    }

    public LoadEventTask(Object listener, Pair offset, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled, int kind) {
        this.listener = listener;
        this.offset = offset;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener instanceof Sink) {
            ((Sink) listener).onLoadEvent(kind, offset, loadInfo, loadData, error, wasCanceled);
        }
    }
}
