package app.provider;

/** Stand-in for the dependency injector's caching provider (not in the tree): the first value provided, kept. */
public final class CachedProvider implements InstanceProvider {
    private final InstanceProvider delegate;
    private Object value;
    private boolean done;

    private CachedProvider(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    public static InstanceProvider wrap(InstanceProvider delegate) {
        return delegate instanceof CachedProvider ? delegate : new CachedProvider(delegate);
    }

    @Override
    public synchronized Object provide() {
        if (!done) {
            value = delegate.provide();
            done = true;
        }
        return value;
    }
}
