package app.recovery;

/** Kind 8: the step that runs before a staged world replaces its target in a document tree. */
public final class RecoveryAction implements Runnable {
    public final Runnable action;
    public final boolean refuseExisting;
    public final Object store;
    public final String name;
    public final int kind;

    public RecoveryAction(Runnable action, boolean refuseExisting, Object store, String name, int kind) {
        this.action = action;
        this.refuseExisting = refuseExisting;
        this.store = store;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void run() {
        action.run();
    }
}
