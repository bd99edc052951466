package mediautil;

/** Stand-in for a library's value source under a renamed name (not in the tree). */
public interface ValueSource {
    Object compute();
}
