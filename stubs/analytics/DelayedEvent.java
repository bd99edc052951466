package analytics;

/** Stand-in for the measurement library's delayed event (not in the tree): when it is due, 0 when nothing is scheduled. */
public abstract class DelayedEvent {
    public long timestamp;

    public abstract void fire();
}
