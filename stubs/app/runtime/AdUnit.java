package app.runtime;

/** Stand-in for an ad library's ad unit under this name (not in the tree) that app.runtime.ServiceFactory builds: what it was made from. */
public final class AdUnit {
    public final Object[] parts;

    private AdUnit(Object... parts) {
        this.parts = parts;
    }

    public static AdUnit create(wiring.AdWiring wiring, prefetch.PrefetchConfig config, time.Clock clock,
            com.moloco.sdk.internal.error.crash.delivery.b_2 actions) {
        return new AdUnit(wiring, config, clock, actions);
    }
}
