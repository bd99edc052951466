package app.video;

import android.view.Surface;

import app.model.ChunkFlushBlock;

/** Stand-in for the media player's posted video event (not in the tree): kind 0 tells the dispatcher's listener the first frame showed. */
public final class VideoEventTask implements Runnable {
    private final ChunkFlushBlock dispatcher;
    private final Surface surface;
    private final long timeMs;
    private final int kind;

    public VideoEventTask(ChunkFlushBlock dispatcher, Surface surface, long timeMs, int kind) {
        this.dispatcher = dispatcher;
        this.surface = surface;
        this.timeMs = timeMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && dispatcher.target instanceof FrameListener) {
            ((FrameListener) dispatcher.target).onFirstFrameRendered();
        }
    }
}
