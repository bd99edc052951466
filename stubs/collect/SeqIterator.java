package collect;

/** Stand-in for Guava's list iterator under this name (not in the tree): an iterator with nothing to give. */
public final class SeqIterator implements java.util.Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new java.util.NoSuchElementException();
    }
}
