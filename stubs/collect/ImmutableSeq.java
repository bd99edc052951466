package collect;

/** Stand-in for Guava's immutable list under this name (not in the tree): its shared empty iterator. */
public final class ImmutableSeq {
    public static final SeqIterator EMPTY_ITERATOR = new SeqIterator();
}
