package app.rollouts;

/** Stand-in for the rollouts library's schema constants (not in the tree). */
public final class RolloutSchema {
    public static final int VERSION = 1;

    private RolloutSchema() {
    }
}
