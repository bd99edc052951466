package collections;

import java.util.AbstractList;

/**
 * Stand-in for the Kotlin standard library's read-only list base under this name (its members are internal to the
 * library): the size comes from getSize.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractEntryList extends AbstractList {
    public static final EntryListCompanion Companion = new EntryListCompanion();

    protected AbstractEntryList(int modCount) {
        this.modCount = modCount;
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
