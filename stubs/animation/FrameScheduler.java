package animation;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

/**
 * Stand-in for the animation library's frame handler (not in the tree): the running motions, their start delays,
 * the duration scale, and the frame source and task that step them.
 */
public final class FrameScheduler {
    /** Where the handler of a frame comes from. */
    public static final class Provider {
        public Object handler;
    }

    private static final ThreadLocal<FrameScheduler> CURRENT = ThreadLocal.withInitial(FrameScheduler::new);

    public final Provider provider = new Provider();
    public final ArrayList callbacks = new ArrayList();
    public final SimpleArrayMap delays = new SimpleArrayMap();
    public final ScaleObserver scaleObserver = new ScaleObserver();
    public float durationScale = 1.0f;
    public boolean listDirty;
    public Object frameSource;
    public Object frameTask;

    public FrameScheduler() {
        provider.handler = this;
    }

    public static FrameScheduler current() {
        return CURRENT.get();
    }
}
