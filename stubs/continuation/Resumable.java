package continuation;

/** Stand-in for the coroutine library's waiter under this name (not in the tree): where in a segment the waiter sits, for its cleanup. */
public interface Resumable {
    void cleanup(util.ListSegment segment, int index);
}
