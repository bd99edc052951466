package w5;

/** Stand-in for a shrunk priority function under this name (not in the tree) that the in-tree SDK's `ComparatorDispatch` sorts by: an item's priority. */
public interface PriorityFunction {
    int priority(Object item);
}
