package physics;

/** Stand-in for the animation library's mass state (not in the tree): a position and a velocity. */
public final class MotionState {
    public float value;
    public float velocity;
}
