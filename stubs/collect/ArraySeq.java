package collect;

/** Stand-in for Guava's array-backed immutable list under this name (not in the tree): the empty one. */
public final class ArraySeq extends java.util.AbstractList<Object> {
    public static final ArraySeq EMPTY = new ArraySeq();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
