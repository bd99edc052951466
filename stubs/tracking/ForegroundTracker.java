package tracking;

/** Stand-in for an SDK's foreground tracker under the name the tree uses (no jar has it): started while the observed owner is started. */
public class ForegroundTracker {
    public volatile boolean started;
}
