package prefetch;

/** Stand-in for an ad library's prefetch settings under this name (not in the tree): the list factory and the count it was made with. */
public final class PrefetchConfig {
    public final collect.ListFactory factory;
    public final int count;

    public PrefetchConfig(collect.ListFactory factory, int count) {
        this.factory = factory;
        this.count = count;
    }
}
