package tree;

import java.util.Collections;
import java.util.Iterator;

import indexing.EntryIterator;
import indexing.IndexedChildren;

/**
 * Stand-in for the realtime database's indexed node (not in the tree): the node, the order it is read in
 * ([index]; null is key order) and its children sorted in that order, made when first needed. In key order the node's
 * own sorted children serve, marked by [FALLBACK_INDEX].
 */
public final class PathEncoder {
    public static final IndexedChildren FALLBACK_INDEX = new IndexedChildren(null, EmptyNode.INSTANCE);

    public final Node node;
    public final NodeOrder index;
    public IndexedChildren indexed;

    public PathEncoder(Node node) {
        this(node, null, null);
    }

    public PathEncoder(Node node, NodeOrder index) {
        this(node, index, null);
    }

    public PathEncoder(Node node, NodeOrder index, IndexedChildren indexed) {
        this.node = node;
        this.index = index;
        this.indexed = indexed;
    }

    /** A node read in key order. */
    public static PathEncoder from(Node node) {
        return new PathEncoder(node, null);
    }

    public void ensureIndexed() {
        if (indexed == null) indexed = index == null ? FALLBACK_INDEX : new IndexedChildren(index, node);
    }

    /** The children in this encoder's order. */
    public Iterator<PathEntry> iterator() {
        ensureIndexed();
        if (indexed == FALLBACK_INDEX) {
            return node instanceof ChildNodes ? ((ChildNodes) node).iterator() : Collections.<PathEntry>emptyIterator();
        }
        return new EntryIterator<PathEntry>(indexed.entries.entrySet().iterator(), 0);
    }

    public PathEncoder updateChild(EntryKey key, Node child) {
        return new PathEncoder(node.updateChild(key, child), index, indexed == FALLBACK_INDEX ? FALLBACK_INDEX : null);
    }
}
