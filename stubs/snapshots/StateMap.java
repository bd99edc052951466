package snapshots;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Stand-in for the UI toolkit's snapshot state map under this name (its entry view has no public form): the served
 * SnapshotStateMap, its entries iterated through a StateMapIterator.
 */
public final class StateMap {
    private final SnapshotStateMap<Object, Object> map = new SnapshotStateMap<>();

    public final Set entries = new AbstractSet<Object>() {
        @Override
        public Iterator<Object> iterator() {
            return new StateMapIterator(map.getEntries().iterator());
        }

        @Override
        public int size() {
            return map.size();
        }
    };

    public Object get(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    public Object remove(Object key) {
        return map.remove(key);
    }

    public void clear() {
        map.clear();
    }
}
