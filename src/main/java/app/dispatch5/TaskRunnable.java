/*
 * A listener notification queued on a video sink's executor, where kind picks the BuildResult
 * callback. Kind 1 reports a dropped frame, any value other than 0 or 1 reports the first rendered
 * frame, and kind 0 only null-checks the target.
 */
package app.dispatch5;

import media.FrameSize;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final BuildResult target;

    /**
     * The sink argument is not stored; only the target and kind are kept.
     */
    public TaskRunnable(VideoRendererHelper videoSink, BuildResult taskArg, int i) {
        this.kind = i;
        this.target = taskArg;
    }

    /**
     * Size-change form: the size is not kept, so running it only null-checks the target.
     */
    public TaskRunnable(VideoRendererHelper videoSink, BuildResult taskArg, FrameSize size) {
        this.kind = 0;
        this.target = taskArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                BuildResult taskArg = this.target;
                taskArg.getClass();
                return;
            case 1:
                this.target.onFrameDropped();
                return;
            default:
                this.target.onFirstFrameRendered();
                return;
        }
    }
}
