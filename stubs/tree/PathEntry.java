package tree;

import java.util.Objects;

/** Stand-in for the realtime database's named node (not in the tree): a child key with its node. */
public final class PathEntry {
    public final EntryKey key;
    public final Node node;

    public PathEntry(EntryKey key, Node node) {
        this.key = key;
        this.node = node;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PathEntry && ((PathEntry) other).key.equals(key) && ((PathEntry) other).node.equals(node);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, node);
    }
}
