package app.database.snapshot;

/** Stand-in for a database library internal under a name no jar has (not served, not rebuilt): a child's key with its node. */
public final class NamedNode {
    public final ChildKey name;
    public final Node node;

    public NamedNode(ChildKey name, Node node) {
        this.name = name;
        this.node = node;
    }
}
