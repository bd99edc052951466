package app.inject;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a provider of one value. */
public interface ValueProvider {
    Object get();
}
