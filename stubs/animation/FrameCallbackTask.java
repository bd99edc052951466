package animation;

import android.view.Choreographer;

/** Stand-in for the animation library's frame callback (not in the tree): runs the frame task on the next frame. */
public final class FrameCallbackTask implements Choreographer.FrameCallback {
    private final Object task;

    public FrameCallbackTask(Object task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }
}
