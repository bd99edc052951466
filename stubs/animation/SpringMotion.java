package animation;

import java.util.ArrayList;

/** Stand-in for the animation library's spring animation (not in the tree): value, velocity, range, spring and listeners. */
public class SpringMotion {
    public final SpringModel spring = new SpringModel();
    public final ArrayList endListeners = new ArrayList();
    public float value;
    public float velocity;
    public float minValue = -Float.MAX_VALUE;
    public float maxValue = Float.MAX_VALUE;
    public float pendingPosition = Float.MAX_VALUE;
    public long lastFrameTime;
    public boolean endRequested;
    public boolean running;
    public boolean startValueSet;

    public static FrameScheduler getHandler() {
        return FrameScheduler.current();
    }

    /** Hands the stepped value on; the animated property is set by a subclass. */
    public void setValue(float value) {
        this.value = value;
    }
}
