/*
 * The sink side of VideoPlaybackController: it holds the pipeline it was created for, the executor
 * and BuildResult used for notifications, and the output format, and forwards configuration and
 * render calls into that pipeline. setInputFormat must run once while the pipeline is in state 0;
 * it creates the handler on the current looper and loads the preview graph. reset flushes a
 * configured pipeline and can also clear release timing, renderOutput advances the pipeline and
 * wraps render failures with the current format, and setOutputSurface records the target surface.
 */
package app.dispatch5;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import collect.ArraySeq;
import collect.ImmutableSeq;
import collect.SeqIterator;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import media.ColorSpec;
import media.FrameProcessingException;
import media.TrackFormat;
import media.TrackFormatBuilder;

import checks.Checks;
import mediautil.MediaClock;
import mediautil.MediaUtil;
import mediautil.Resolution;
import mediautil.TaskHandler;

import playback.RenderException;

import tasks.ControllerTask;

public final class VideoRendererHelper {
    public final VideoPlaybackController pipeline;
    public final Context context;
    public final ArrayList listeners;
    /**
     * 1 when MediaUtil allows frame drops for this context, otherwise 5.
     */
    public final int bufferCapacity;

    public TrackFormat outputFormat;

    /**
     * Target of TaskRunnable notifications; starts as the no-op result.
     */
    public BuildResult pendingFrame;
    /**
     * Starts as the discarding executor, so notifications go nowhere until another executor is
     * assigned.
     */
    public Executor executor;

    public long pendingTimeUs;
    public long lastPositionUs;
    public boolean released;

    public VideoRendererHelper(VideoPlaybackController pipeline, Context context) {
        this.pipeline = pipeline;
        this.context = context;


        int i = MediaUtil.allowsFrameDrop(context) ? 1 : 5;
        this.bufferCapacity = i;
        this.listeners = new ArrayList<>();
        this.lastPositionUs = -9223372036854775807L;
        this.pendingFrame = BuildResult.NO_OP;
        this.executor = VideoPlaybackController.NO_OP_EXECUTOR;
    }

    public final void reset(boolean resetSurface) {
        this.released = false;
        this.lastPositionUs = -9223372036854775807L;
        VideoPlaybackController pipeline = this.pipeline;
        // Only a configured pipeline is flushed; pendingCount rises before the flush, so advance
        // returns early while it is non-zero.
        if (pipeline.state == 1) {
            pipeline.pendingCount++;
            pipeline.synchronizer.flush();
            TaskHandler handler = pipeline.handler;
            Checks.checkNotNull(handler);
            // The follow-up task runs later on the pipeline's handler, which setInputFormat must
            // have created, or the null check fails.
            handler.post(new ControllerTask(pipeline, 15));
        }

        // Clearing timing resets the frame counters, start, release and deadline times, and moves
        // the first-frame state back to 1.
        if (resetSurface) {
            FrameReleaseControl videoFrameReleaseTimeHelper = pipeline.renderer;
            FrameTimingHelper frameInfo = videoFrameReleaseTimeHelper.timingHelper;
            frameInfo.frameIndex = 0L;
            frameInfo.lastFrameTimeNs = -1L;
            frameInfo.lastSyncFrame = -1L;
            videoFrameReleaseTimeHelper.startTimeUs = -9223372036854775807L;
            videoFrameReleaseTimeHelper.lastReleaseTimeUs = -9223372036854775807L;
            videoFrameReleaseTimeHelper.updateFirstFrameState(1);
            videoFrameReleaseTimeHelper.deadlineMs = -9223372036854775807L;
        }
    }

    public final void setInputFormat(TrackFormat inputFormat) {
        try {
            VideoPlaybackController pipeline = this.pipeline;
            // Configuration happens once; a second call fails because state is already 1.
            Checks.checkState(pipeline.state == 0);
            ColorSpec colorInfo = inputFormat.colorInfo;
            // Missing or invalid colour info falls back to the default.
            if (colorInfo == null || !colorInfo.isValid()) {
                colorInfo = ColorSpec.DEFAULT;
            }
            if (colorInfo.transfer == 7 && MediaUtil.SDK_LEVEL < 34) {
                Object defaultColor = ColorSpec.DEFAULT;
            }
            MediaClock referenceClock = pipeline.clock;
            // Must run on a thread with a Looper, because the pipeline handler is created for it.
            Looper myLooper = Looper.myLooper();
            Checks.checkNotNull(myLooper);
            pipeline.handler = referenceClock.createHandler(myLooper, null);
            try {
                // Lets the checked exception be caught below.
                if (false) {
                    throw (FrameProcessingException) null;
                }
                PreviewGraphLoader graphFactory = pipeline.graphFactory;
                SeqIterator emptyIterator = ImmutableSeq.EMPTY_ITERATOR;
                ArraySeq emptyList = ArraySeq.EMPTY;
                // A load failure arrives as FrameProcessingException and is rethrown as a
                // FormatException carrying the input format.
                graphFactory.loadPreviewGraph();

                Pair pair2 = pipeline.surfaceInfo;
                if (pair2 != null) {
                    Surface surface = (Surface) pair2.first;
                    int width = ((Resolution) pair2.second).width;
                }
            } catch (FrameProcessingException videoFrameProcessingException) {
                throw new FormatException(videoFrameProcessingException, inputFormat);
            }
            // State moves to 1 only after the graph has loaded, so a failure leaves the pipeline
            // in state 0.
            pipeline.state = 1;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns at once until an output format has been set.
     */
    public final void validateOutputSize() {
        if (this.outputFormat == null) {
            return;
        }

        ArrayList videoSinkListeners = new ArrayList();
        videoSinkListeners.addAll(this.listeners);

        TrackFormat videoFormat = this.outputFormat;
        videoFormat.getClass();
        Checks.checkNotNull(videoFormat);

        ColorSpec colorInfo = videoFormat.colorInfo;
        if (colorInfo == null || !colorInfo.isValid()) {
            colorInfo = ColorSpec.DEFAULT;
        }
        int width = videoFormat.width;
        int height = videoFormat.height;

        boolean z2 = width > 0;
        // Zero or negative dimensions fail here; a width of 0 gives "width must be positive, but
        // is: 0".
        Checks.checkArgument("width must be positive, but is: " + width, z2);
        boolean z3 = height > 0;
        Checks.checkArgument("height must be positive, but is: " + height, z3);
        throw null;
    }

    public final void renderOutput(long positionUs, long elapsedRealtimeUs) throws FormatException {
        try {

            // Lets the checked exception be caught below.
            if (false) {
                throw (RenderException) null;
            }

            // All frame work happens in the pipeline's advance.
            this.pipeline.advance(positionUs, elapsedRealtimeUs);
        } catch (RenderException e) {
            // A render failure is reported with the current output format, or with an empty one if
            // none is set.
            TrackFormat videoFormat = this.outputFormat;
            if (videoFormat == null) {
                TrackFormatBuilder builder = new TrackFormatBuilder();
                videoFormat = new TrackFormat(builder);
            }
            throw new FormatException(e, videoFormat);
        }
    }

    public final void setOutputSurface(Surface outputSurface, Resolution outputResolution) {
        VideoPlaybackController pipeline = this.pipeline;
        Pair surfaceInfo = pipeline.surfaceInfo;
        if (surfaceInfo != null) {
            // The same surface and resolution return early; any change replaces the stored pair.
            if (((Surface) surfaceInfo.first).equals(outputSurface) && ((Resolution) pipeline.surfaceInfo.second).equals(outputResolution)) {
                return;
            }
        }
        pipeline.surfaceInfo = Pair.create(outputSurface, outputResolution);
        int width = outputResolution.width;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
