package app.playback;

import android.util.Pair;

import app.core.LoadData;
import app.player.LoadInfo;

/**
 * Stand-in for the media player's posted load event (not in the tree): kind 0 started, 1 completed, 2 cancelled,
 * for the window and period of {@code offset}, handed to {@code listener} when it is a {@link Sink}.
 */
public final class LoadEventTask implements Runnable {
    /** Who receives the forwarded event. */
    public interface Sink {
        void onLoadEvent(int kind, Pair offset, LoadInfo loadInfo, LoadData loadData);
    }

    private final Object listener;
    private final Pair offset;
    private final LoadInfo loadInfo;
    private final LoadData loadData;
    private final int kind;

    public LoadEventTask(Object listener, Pair offset, LoadInfo loadInfo, LoadData loadData, int kind) {
        this.listener = listener;
        this.offset = offset;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener instanceof Sink) {
            ((Sink) listener).onLoadEvent(kind, offset, loadInfo, loadData);
        }
    }
}
