/*
 * Drives frame release for a video pipeline. An AdHelper used as a builder supplies the context,
 * clock, release control and graph loader, and the constructor wires a FrameRenderControl and one
 * VideoRendererHelper listener around them. advance, reached through
 * VideoRendererHelper.renderOutput, looks at the oldest queued presentation time, asks the release
 * control what to do with that frame, and notifies listeners on their own executors. pendingCount,
 * state and surfaceInfo are shared with VideoRendererHelper, which raises pendingCount on reset,
 * moves state from 0 to 1 in setInputFormat and sets the surface pair.
 */
package app.dispatch5;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import androidx.datastore.preferences.protobuf.LongArrayQueue;

import app.callbacks.ControllerCallback;

import diag.Failures;
import app.dispatch6.Logger2;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import media.FrameSize;
import media.MimeTypeUtil;
import media.TrackFormat;
import media.TrackFormatBuilder;

import checks.Checks;
import mediautil.MediaClock;
import mediautil.MediaUtil;
import mediautil.TaskHandler;

public final class VideoPlaybackController {
    /**
     * Shared executor that discards tasks; sinks start with it.
     */
    public static final SwitchExecutor NO_OP_EXECUTOR = new SwitchExecutor(0);

    /**
     * Iterated on every notification; its snapshot iterators are unaffected by listeners added
     * meanwhile.
     */
    public final CopyOnWriteArraySet listeners;
    public final PreviewGraphLoader graphFactory;
    public final MediaClock clock;
    public final FrameReleaseControl renderer;
    public final FrameRenderControl synchronizer;
    public final VideoRendererHelper videoSinkManager;
    /**
     * When set, it receives onFrameRendered for each frame the release control lets through.
     */
    public FrameMetadataListener listener;
    public TaskHandler handler;
    /**
     * Surface and resolution pair set by VideoRendererHelper.setOutputSurface; first-frame
     * notifications are sent only while it is non-null.
     */
    public Pair surfaceInfo;
    public TrackFormat outputFormat;
    /**
     * While non-zero, advance returns without touching any frame.
     */
    public int pendingCount;
    /**
     * 0 until setInputFormat succeeds, then 1; reset flushes only in state 1.
     */
    public int state;

    /**
     * The helper's fields are read as context, clock, release control and graph loader, so it must
     * have been filled with those types; a null loader fails the check.
     */
    public VideoPlaybackController(AdHelper builder) {
        Context context = (Context) builder.context;
        this.videoSinkManager = new VideoRendererHelper(this, context);
        this.clock = (MediaClock) builder.locale;
        this.renderer = (FrameReleaseControl) builder.cache;
        // The release control is given this controller's clock.
        this.renderer.clock = this.clock;
        this.synchronizer = new FrameRenderControl(new ControllerCallback(this, 4), this.renderer);
        PreviewGraphLoader graphFactory = (PreviewGraphLoader) builder.sdkConfig;
        Checks.checkNotNull(graphFactory);
        this.graphFactory = graphFactory;
        this.listeners = new CopyOnWriteArraySet<>();
        this.state = 0;
        // The controller's own sink is registered as its first listener.
        this.listeners.add(this.videoSinkManager);
    }

    public final void advance(long positionUs, long elapsedRealtimeUs) {
        // Frames are held back while a flush is pending.
        if (this.pendingCount != 0) {
            return;
        }
        FrameRenderControl synchronizeer = this.synchronizer;
        VideoPlaybackController pipeline = (VideoPlaybackController) synchronizeer.callback.owner;
        FrameReleaseControl renderer = synchronizeer.releaseControl;
        LongArrayQueue sampleQueue = synchronizeer.presentationTimes;
        int limitSize = sampleQueue.size;
        if (limitSize != 0) {
            if (limitSize == 0) {
                Failures.noElement();
            }
            // Reads the head of the queue without removing it; only the branches below that call
            // remove dequeue the frame.
            long l4 = ((long[]) sampleQueue.data)[sampleQueue.head];
            // Looks up the stream offset at or below this time; an offset different from the
            // current one replaces it and moves the release control's first-frame state to 2.
            Long newRenderTime = (Long) synchronizeer.streamOffsets.pollFloor(l4);


            if (newRenderTime != null && newRenderTime.longValue() != synchronizeer.outputStreamOffsetUs) {
                synchronizeer.outputStreamOffsetUs = newRenderTime;
                renderer.updateFirstFrameState(2);
            }
            // The release control decides from the frame time, position, elapsed time and current
            // offset: results 0 and 1 are handled as rendered, 2 to 4 as dropped, 5 leaves the
            // frame queued, and any other value is reported.
            int action = synchronizeer.releaseControl.frameReleaseAction(l4, positionUs, elapsedRealtimeUs, synchronizeer.outputStreamOffsetUs, false, synchronizeer.releaseInfo);

            if (action == 0 || action == 1) {
                synchronizeer.lastPresentationTimeUs = l4;
                long framePresentationTimeUs = sampleQueue.remove();


                // A size is announced only when it is known and differs from the last one
                // reported, so 1280x720 followed by 1280x720 sends nothing the second time.
                FrameSize sizeInfo = (FrameSize) synchronizeer.videoSizes.pollFloor(framePresentationTimeUs);
                if (sizeInfo != null && !sizeInfo.equals(FrameSize.UNKNOWN) && !sizeInfo.equals(synchronizeer.reportedSize)) {
                    synchronizeer.reportedSize = sizeInfo;
                    TrackFormatBuilder builder = new TrackFormatBuilder();
                    builder.width = sizeInfo.width;
                    builder.height = sizeInfo.height;
                    builder.sampleMimeType = MimeTypeUtil.normalize("video/raw");
                    // The new raw-video format is stored so later onFrameRendered calls carry
                    // these dimensions.
                    pipeline.outputFormat = new TrackFormat(builder);
                    Iterator it = pipeline.listeners.iterator();
                    while (it.hasNext()) {
                        VideoRendererHelper videoSink = (VideoRendererHelper) it.next();
                        BuildResult c;
                        c = videoSink.pendingFrame;
                        // Each sink runs the notification on its own executor, so a sink still
                        // holding the default executor drops it.
                        videoSink.executor.execute(new TaskRunnable(videoSink, c, sizeInfo));
                    }
                }


                // True only when the state was something other than 3 before this frame, so a run
                // of rendered frames notifies once.
                boolean z2 = renderer.firstFrameState != 3;
                renderer.firstFrameState = 3;

                renderer.clock.getClass();
                // The first-frame time comes from elapsed realtime converted from milliseconds to
                // microseconds.
                renderer.firstFrameTimeUs = MediaUtil.msToUs(SystemClock.elapsedRealtime());
                if (z2 && pipeline.surfaceInfo != null) {
                    Iterator it2 = pipeline.listeners.iterator();
                    while (it2.hasNext()) {
                        VideoRendererHelper videoSink2 = (VideoRendererHelper) it2.next();
                        BuildResult c2;
                        c2 = videoSink2.pendingFrame;
                        videoSink2.executor.execute(new TaskRunnable(videoSink2, c2, 2));
                    }
                }

                if (pipeline.listener != null) {
                    TrackFormat format = pipeline.outputFormat;
                    // Before any size is known, an empty format is passed.
                    if (format == null) {
                        TrackFormatBuilder builder2 = new TrackFormatBuilder();
                        format = new TrackFormat(builder2);
                    }
                    FrameMetadataListener videoFrameProcessor2 = pipeline.listener;
                    pipeline.clock.getClass();
                    // The release timestamp comes from System.nanoTime; the media clock is only
                    // null-checked.
                    videoFrameProcessor2.onFrameRendered(framePresentationTimeUs, System.nanoTime(), format, null);
                }
            } else if (action == 2 || action == 3 || action == 4) {
                synchronizeer.lastPresentationTimeUs = l4;
                long framePresentationTimeUs2 = sampleQueue.remove();

                // Each sink is told a frame was dropped, again on its own executor.
                Iterator it3 = pipeline.listeners.iterator();
                while (it3.hasNext()) {
                    VideoRendererHelper videoSink3 = (VideoRendererHelper) it3.next();
                    BuildResult tp;
                    tp = videoSink3.pendingFrame;
                    videoSink3.executor.execute(new TaskRunnable(videoSink3, tp, 1));
                }
            } else if (action != 5) {
                String valueOf = String.valueOf(action);
                Logger2.reportState(valueOf);
            }
        }
    }

}
