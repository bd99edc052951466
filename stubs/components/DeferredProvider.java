package components;

import inject.ProviderHandler;
import inject.ValueProvider;

/** Stand-in for a dependency container's deferred provider under a renamed name (not in the tree): empty until provided
 * once; the handler waiting for it is called then. */
public final class DeferredProvider implements ValueProvider {
    public static final ValueProvider EMPTY_PROVIDER = () -> null;

    public ProviderHandler handler;
    public volatile ValueProvider delegate = EMPTY_PROVIDER;

    public DeferredProvider(ProviderHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
