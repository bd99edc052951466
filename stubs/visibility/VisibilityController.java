package visibility;

/** Stand-in for an SDK's visibility controller under the name the tree uses (no jar has it): it keeps whether its owner is resumed. */
public class VisibilityController implements VisibilityOwner {
    public final State resumedState = new State();

    /** The resumed state: the last value handed to update. */
    public static final class State {
        public volatile Boolean value = Boolean.FALSE;

        public void update(Boolean value) {
            this.value = value;
        }
    }
}
