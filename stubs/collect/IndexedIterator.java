package collect;

import java.util.Iterator;

/** Stand-in for a collections library internal under a name no jar has (not served under this name): a read-only iterator. */
public interface IndexedIterator<E> extends Iterator<E> {
}
