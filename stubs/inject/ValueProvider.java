package inject;

/** Stand-in for a dependency container's provider under a renamed name (not in the tree). */
public interface ValueProvider {
    Object get();
}
