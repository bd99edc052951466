package components;

import inject.ValueProvider;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for a dependency container's lazily resolved set under a renamed name (not in the tree): providers wait in
 * pending until the values are first asked for. */
public final class LazySet {
    public Set<Object> values;
    public final Set<ValueProvider> pending = new HashSet<>();

    public synchronized Set<Object> get() {
        if (values == null) {
            values = new HashSet<>();
            for (ValueProvider provider : pending) values.add(provider.get());
            pending.clear();
        }
        return values;
    }
}
