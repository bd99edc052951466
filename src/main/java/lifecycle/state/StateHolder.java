/*
 * Shared state for StateListener: the loader constructor starts with a placeholder delegate, an
 * empty pending list and a fallback listener, then passes a StateListener to loader.onAvailable so
 * it can swap in real ones. The snapshot constructor only stores the snapshot in pending.
 */
package lifecycle.state;

import java.util.ArrayList;

import fallback.FallbackHolder;

import loading.DeferredLoader;

import sending.PlaceholderSender;

import snapshots.Snapshot;

public final class StateHolder {
    public volatile Object delegate;
    public final Object pending;
    public volatile Object listener;

    public StateHolder(DeferredLoader loader) {
        PlaceholderSender delegate = new PlaceholderSender();
        FallbackHolder listener = new FallbackHolder(29);
        this.delegate = delegate;
        this.pending = new ArrayList();
        this.listener = listener;
        loader.onAvailable(new StateListener(this));
    }

    public StateHolder(Snapshot snapshot) {
        this.pending = snapshot;
    }
}
