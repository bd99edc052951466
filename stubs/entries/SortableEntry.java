package entries;

import sorting.SortKey;

/**
 * Stand-in for a shrunk sortable entry that only ChainedComparator names: entries order by their
 * key, then by their order.
 */
public class SortableEntry {
    public final SortKey key;
    public final Integer order;

    public SortableEntry(SortKey key, Integer order) {
        this.key = key;
        this.order = order;
    }
}
