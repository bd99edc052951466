package app.database.snapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in for a database library internal under a name no jar has (not served, not rebuilt): a node of data, a value or children by key; iterates its children in key order. */
public final class Node implements Iterable<NamedNode> {
    public final Object value;
    public final TreeMap<ChildKey, Node> children = new TreeMap<>();

    public Node(Object value) {
        this.value = value;
    }

    public Node getChild(ChildKey key) {
        return children.get(key);
    }

    @Override
    public Iterator<NamedNode> iterator() {
        List<NamedNode> named = new ArrayList<>();
        for (Map.Entry<ChildKey, Node> entry : children.entrySet()) {
            named.add(new NamedNode(entry.getKey(), entry.getValue()));
        }
        return named.iterator();
    }
}
