package callbacks;

/** Stand-in for a library's value consumer under a renamed name (not in the tree). */
public interface ValueSink {
    void accept(Object value);
}
