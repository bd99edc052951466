package flow;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a value that is set once from null. */
public interface MutableState {
    boolean compareAndSet(Object expected, Object value);
}
