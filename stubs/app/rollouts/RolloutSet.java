package app.rollouts;

import java.util.Set;

/** Stand-in for the rollouts library's rollouts state (not in the tree). */
public final class RolloutSet {
    public final Set rollouts;

    public RolloutSet(Set rollouts) {
        this.rollouts = rollouts;
    }
}
