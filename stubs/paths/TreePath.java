package paths;

/** Stand-in for a realtime database internal under a renamed name (not served): a path that can say whether it is a valid one. */
public interface TreePath {
    boolean isValid();
}
