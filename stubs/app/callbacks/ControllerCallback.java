package app.callbacks;

/** Stand-in for the media player's render control callback under this name (not in the tree): the controller it reports to. */
public final class ControllerCallback {
    public final Object owner;
    public final int kind;

    public ControllerCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
