package app.text;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

import app.collections.ReversedIterator;

/** Stand-in for the Kotlin runtime's reversed read-only list view (not in the tree). */
public final class ReversedListView extends AbstractList {
    private final List delegate;

    public ReversedListView(List delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get(int index) {
        // The range check is left to the delegate here; Kotlin's view checks the index itself
        // first.
        return delegate.get(delegate.size() - 1 - index);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Iterator iterator() {
        return new ReversedIterator(delegate.listIterator(delegate.size()));
    }
}
