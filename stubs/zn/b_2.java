package zn;

/** Stand-in for a DI library's provider under a shrunk name (not in the tree): hands out its value. */
public interface b_2 {
    Object get();
}
