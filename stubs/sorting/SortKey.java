package sorting;

import java.util.Comparator;

/**
 * Stand-in for a shrunk sort key that only ChainedComparator names: keys order by their name, a
 * missing key first.
 */
public final class SortKey {
    public static final Comparator<SortKey> COMPARATOR =
            Comparator.nullsFirst(Comparator.comparing((SortKey key) -> key.name));

    public final String name;

    public SortKey(String name) {
        this.name = name;
    }
}
