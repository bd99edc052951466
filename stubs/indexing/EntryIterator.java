package indexing;

import java.util.Iterator;
import java.util.Map;

/** Stand-in for the realtime database's iterator over a sorted map's keys (kind 0) or values (other kinds). */
public final class EntryIterator<T> implements Iterator<T> {
    private final Iterator<? extends Map.Entry<?, ?>> entries;
    private final int kind;

    public EntryIterator(Iterator<? extends Map.Entry<?, ?>> entries, int kind) {
        this.entries = entries;
        this.kind = kind;
    }

    @Override public boolean hasNext() { return entries.hasNext(); }

    @Override
    @SuppressWarnings("unchecked")
    public T next() {
        Map.Entry<?, ?> entry = entries.next();
        return (T) (kind == 0 ? entry.getKey() : entry.getValue());
    }
}
