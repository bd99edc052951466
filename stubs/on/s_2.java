package on;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in (Realtime Database internals under a shrunk name no jar has; the database is the JSON-tree stand-in): a node of the tree, its value (a map for children), P the node at a path, with a copy with a value at a path. */
public class s_2 implements Iterable<Object> {
    private final Object value;

    public s_2(Object value) { this.value = value; }

    public Object getValue() { return value; }

    public s_2 P(gn.e_2 path) {
        Object node = value;
        for (String segment : path.segments) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return new s_2(node);
    }

    public s_2 with(gn.e_2 path, Object newValue) { return new s_2(put(value, path.segments, newValue)); }

    private static Object put(Object node, List<String> segments, Object newValue) {
        if (segments.isEmpty()) return newValue;
        Map<String, Object> copy = new LinkedHashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) copy.put(String.valueOf(e.getKey()), e.getValue());
        }
        String first = segments.get(0);
        Object child = put(copy.get(first), segments.subList(1, segments.size()), newValue);
        if (child == null) copy.remove(first); else copy.put(first, child);
        return copy.isEmpty() ? null : copy;
    }

    @Override
    public java.util.Iterator<Object> iterator() {
        return value instanceof Map ? new ArrayList<Object>(((Map<?, ?>) value).values()).iterator() : Collections.emptyIterator();
    }
}
