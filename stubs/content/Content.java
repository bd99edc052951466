package content;

/** Stand-in for the HTTP client's outgoing content base (kept here under the shrunk names; not in the tree): its size in bytes, when known. */
public abstract class Content {
    public Long getSize() {
        return null;
    }
}
