package n0;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a recomposer's states. */
public enum n1_2 {
    ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork
}
