package tree;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

/** Stand-in for the realtime database's empty node (not in the tree). */
public final class EmptyNode implements Node {
    public static final EmptyNode INSTANCE = new EmptyNode();

    private EmptyNode() {
    }

    @Override public Node getChild(EntryKey key) { return this; }
    @Override public int getChildCount() { return 0; }
    @Override public boolean hasChild(EntryKey key) { return false; }
    @Override public boolean isEmpty() { return true; }
    @Override public boolean isLeaf() { return false; }
    @Override public Iterator<PathEntry> reverseIterator() { return Collections.emptyIterator(); }
    @Override public Node withPriority(Node priority) { return this; }

    @Override
    public Node updateChild(EntryKey key, Node child) {
        if (child.isEmpty()) return this;
        // A priority key still becomes a child here, where the database's EmptyNode returns
        // itself.
        TreeMap<EntryKey, Node> children = new TreeMap<>();
        children.put(key, child);
        return new ChildNodes(children, this);
    }
}
