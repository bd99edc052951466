package values;

/** Stand-in for the HTTP client's string values builder under a renamed name (not in the tree). */
public interface ValueMapBuilder {
    void appendAll(String name, Iterable values);
}
