package app.references;

/** Stand-in for the image library's tracked reference (not in the tree): the value it holds. */
public interface TrackedReference {
    Object get();
}
