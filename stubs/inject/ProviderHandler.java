package inject;

/** Stand-in for a dependency container's "provider available" callback under a renamed name (not in the tree). */
public interface ProviderHandler {
    void onAvailable(ValueProvider provider);
}
