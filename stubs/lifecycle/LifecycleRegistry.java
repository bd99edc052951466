package lifecycle;

/** Stand-in for the coroutine library's resume token argument under this name (not in the tree): its value is not read. */
public final class LifecycleRegistry {
}
