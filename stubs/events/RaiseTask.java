package events;

/** Stand-in for the realtime database's event to raise (not in the tree). */
public interface RaiseTask {
    void raise();
}
