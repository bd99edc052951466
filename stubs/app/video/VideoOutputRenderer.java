package app.video;

import android.view.Surface;

import app.model.ChunkFlushBlock;

/** Stand-in for the media player's video renderer state (not in the tree): its output, its event dispatcher and frame counts. */
public final class VideoOutputRenderer {
    public Surface outputSurface;
    public ChunkFlushBlock eventDispatcher = new ChunkFlushBlock();
    public boolean renderedFirstFrame;
    public int droppedInputBuffers;
    public int droppedBuffers;

    public void updateDroppedBuffers(int droppedInputCount, int droppedDecoderCount) {
        droppedInputBuffers += droppedInputCount;
        droppedBuffers += droppedInputCount + droppedDecoderCount;
    }
}
