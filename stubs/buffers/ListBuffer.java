package buffers;

import java.util.ArrayList;

/** Stand-in for a library's growable list buffer under this name (not in the tree): an ArrayList that can be frozen. */
public class ListBuffer extends ArrayList<Object> {
    public static final ListBuffer EMPTY = new ListBuffer(0);

    static {
        EMPTY.isReadOnly = true;
    }

    public boolean isReadOnly;

    public ListBuffer(int capacity) {
        super(capacity);
    }

    public void checkIsMutable() {
        if (isReadOnly) throw new UnsupportedOperationException();
    }

    public int getLength() {
        return size();
    }
}
