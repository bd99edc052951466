package tree;

import java.util.Iterator;

/** Stand-in for the realtime database's node (not in the tree): an empty node or one with named children. */
public interface Node {
    Node getChild(EntryKey key);

    int getChildCount();

    boolean hasChild(EntryKey key);

    boolean isEmpty();

    boolean isLeaf();

    /** The children, last key first. */
    Iterator<PathEntry> reverseIterator();

    Node withPriority(Node priority);

    /** This node with the child set (an empty child removes it). */
    Node updateChild(EntryKey key, Node child);
}
