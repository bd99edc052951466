package app.store;

/**
 * Stand-in for the data store's internal state base (not in the tree) that ErrorResult and
 * PendingResult extend: each state carries the version it was read at.
 */
public abstract class Preferences {
    public final int version;

    protected Preferences(int version) {
        this.version = version;
    }
}
