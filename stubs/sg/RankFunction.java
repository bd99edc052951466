package sg;

/** Stand-in for a shrunk rank function under this name (not in the tree) that the in-tree SDK's `ComparatorDispatch` sorts by: an item's rank. */
public interface RankFunction {
    int rank(Object item);
}
