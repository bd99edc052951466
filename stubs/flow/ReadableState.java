package flow;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a value to read. */
public interface ReadableState {
    Object getValue();
}
