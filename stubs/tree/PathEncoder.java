package tree;

/** Stand-in for the realtime database's indexed node (not in the tree): the node it indexes. */
public final class PathEncoder {
    public final Node node;

    public PathEncoder(Node node) {
        this.node = node;
    }
}
