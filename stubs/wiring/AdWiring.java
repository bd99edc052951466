package wiring;

/** Stand-in for an ad library's wiring object under this name (not in the tree): no member is called. */
public final class AdWiring {
    public static final AdWiring INSTANCE = new AdWiring();
}
