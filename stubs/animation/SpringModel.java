package animation;

import physics.MotionState;

/**
 * Stand-in for the animation library's spring force (not in the tree): a damped spring toward {@link #finalPosition},
 * stepped in closed form (over-, critically or under-damped), and the thresholds under which it is at rest.
 */
public final class SpringModel {
    /**
     * finalPosition starts at 0 in this stub, unlike the library's spring force, which starts
     * unset and whose spring animation throws on start until a final position is set.
     */
    public double finalPosition;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    public float velocityThreshold = 0.75f;
    public float valueThreshold = 0.00075f;
    private final MotionState state = new MotionState();

    public MotionState update(float position, float velocity, long deltaMs) {
        double t = deltaMs / 1000.0;
        double w0 = Math.sqrt(stiffness);
        double z = dampingRatio;
        double x0 = position - finalPosition;
        double x;
        double v;
        if (z > 1) {
            double root = w0 * Math.sqrt(z * z - 1);
            double r1 = -z * w0 - root;
            double r2 = -z * w0 + root;
            double b = (velocity - r1 * x0) / (r2 - r1);
            double a = x0 - b;
            x = a * Math.exp(r1 * t) + b * Math.exp(r2 * t);
            v = a * r1 * Math.exp(r1 * t) + b * r2 * Math.exp(r2 * t);
        } else if (z == 1) {
            double a = x0;
            double b = velocity + w0 * x0;
            double decay = Math.exp(-w0 * t);
            x = (a + b * t) * decay;
            v = (b - w0 * (a + b * t)) * decay;
        } else {
            double wd = w0 * Math.sqrt(1 - z * z);
            double a = x0;
            double b = (velocity + z * w0 * x0) / wd;
            double decay = Math.exp(-z * w0 * t);
            double cos = Math.cos(wd * t);
            double sin = Math.sin(wd * t);
            x = decay * (a * cos + b * sin);
            v = decay * (-z * w0 * (a * cos + b * sin) + wd * (b * cos - a * sin));
        }
        state.value = (float) (x + finalPosition);
        state.velocity = (float) v;
        return state;
    }
}
