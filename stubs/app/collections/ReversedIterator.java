package app.collections;

import java.util.Iterator;
import java.util.ListIterator;

/** Stand-in for the Kotlin runtime's reversed list iterator (not in the tree): walks its delegate backwards. */
public final class ReversedIterator implements Iterator {
    public final ListIterator delegate;

    public ReversedIterator(ListIterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasPrevious();
    }

    @Override
    public Object next() {
        return delegate.previous();
    }
}
