package links;

/** Stand-in for an executor's link from a task to its future under a renamed name (not in the tree). */
public final class FutureLink {
    public final Object future;

    public FutureLink(Object future) {
        this.future = future;
    }
}
