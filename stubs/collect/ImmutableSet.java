package collect;

import java.util.Set;

/** Stand-in for a collections library internal under a name no jar has (not served under this name): a set that hands out a read-only iterator. */
public interface ImmutableSet<E> extends Set<E> {
    IndexedIterator<E> immutableIterator();
}
