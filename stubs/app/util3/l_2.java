package app.util3;

/** Stand-in for a library predicate under a shrunk name no jar has (not served): whether a value passes. */
public interface l_2 {
    boolean evaluate(Object value);
}
