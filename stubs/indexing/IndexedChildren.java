package indexing;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import tree.ChildNodes;
import tree.Node;
import tree.NodeOrder;
import tree.PathEntry;

/** Stand-in for the realtime database's children sorted by an index (not in the tree). */
public final class IndexedChildren {
    /** The children as sorted map keys (the values are unused). */
    public final Entries entries;

    public IndexedChildren(NodeOrder order, Node node) {
        entries = new Entries(order);
        if (order != null && node instanceof ChildNodes) {
            for (Iterator<PathEntry> it = ((ChildNodes) node).iterator(); it.hasNext(); ) entries.put(it.next(), Boolean.TRUE);
        }
    }

    public static final class Entries extends TreeMap<PathEntry, Object> {
        Entries(NodeOrder order) {
            super(order);
        }

        /** The entries, last first. */
        public Iterator<Map.Entry<PathEntry, Object>> reverseIterator() {
            return descendingMap().entrySet().iterator();
        }
    }
}
