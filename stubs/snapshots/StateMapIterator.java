package snapshots;

import java.util.Iterator;

/** Stand-in for the UI toolkit's snapshot state map entry iterator under this name (internal there): the map's entries in turn. */
public final class StateMapIterator implements Iterator<Object> {
    private final Iterator<?> entries;

    public StateMapIterator(Iterator<?> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
