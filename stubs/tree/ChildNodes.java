package tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/** Stand-in for the realtime database's node with children (not in the tree): the children by key, and a priority. */
public final class ChildNodes implements Node {
    public final TreeMap<EntryKey, Node> children;
    public final Node priority;

    public ChildNodes(TreeMap<EntryKey, Node> children, Node priority) {
        this.children = children;
        this.priority = priority;
    }

    @Override public Node getChild(EntryKey key) { Node child = children.get(key); return child == null ? EmptyNode.INSTANCE : child; }
    @Override public int getChildCount() { return children.size(); }
    @Override public boolean hasChild(EntryKey key) { return children.containsKey(key); }
    @Override public boolean isEmpty() { return children.isEmpty(); }
    @Override public boolean isLeaf() { return false; }
    @Override public Node withPriority(Node priority) { return new ChildNodes(children, priority); }

    /** The children in key order. */
    public Iterator<PathEntry> iterator() {
        return entries(children).iterator();
    }

    @Override
    public Iterator<PathEntry> reverseIterator() {
        return entries(children.descendingMap()).iterator();
    }

    private static ArrayList<PathEntry> entries(Map<EntryKey, Node> map) {
        ArrayList<PathEntry> list = new ArrayList<>(map.size());
        for (Map.Entry<EntryKey, Node> e : map.entrySet()) list.add(new PathEntry(e.getKey(), e.getValue()));
        return list;
    }

    @Override
    public Node updateChild(EntryKey key, Node child) {
        // Every key, the priority key too, goes into the children map in this stub, unlike the
        // realtime database's ChildrenNode, whose updateChild sets the node's priority when handed
        // the priority key.
        TreeMap<EntryKey, Node> updated = new TreeMap<>(children);
        if (child.isEmpty()) updated.remove(key); else updated.put(key, child);
        return updated.isEmpty() ? EmptyNode.INSTANCE : new ChildNodes(updated, priority);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChildNodes && ((ChildNodes) other).children.equals(children)
                && Objects.equals(((ChildNodes) other).priority, priority);
    }

    @Override
    public int hashCode() {
        return children.hashCode();
    }
}
