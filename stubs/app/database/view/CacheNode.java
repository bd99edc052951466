package app.database.view;

import app.database.snapshot.Node;

/** Stand-in for a database library internal under a name no jar has (not served, not rebuilt): the cached data of a view. */
public final class CacheNode {
    private final Node node;

    public CacheNode(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}
