// Stand-in for the Firebase Realtime Database client (not served): a read-only copy of a location's value.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    protected final List<String> path;
    private final String key;
    private final Object value;

    protected DataSnapshot(List<String> path, String key, Object value) {
        this.path = path;
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }

    public DatabaseReference getRef() { return new g_2(path); }

    public boolean exists() { return value != null; }

    /** Plain values: String, Long, Double, Boolean or Map of them. */
    public Object getValue() { return value; }

    public <T> T getValue(Class<T> type) { return BeanMapper.convert(value, type); }

    public boolean hasChildren() { return value instanceof Map; }

    public boolean hasChild(String childPath) { return child(childPath).exists(); }

    public long getChildrenCount() { return value instanceof Map ? ((Map<?, ?>) value).size() : 0; }

    /**
     * Any path is accepted here, while the Firebase client validates it and throws on characters
     * such as '.', '#', '$', '[' or ']'.
     */
    public bn.b_2 child(String childPath) {
        Object node = value;
        List<String> p = new ArrayList<>(path);
        for (String part : LocalTree.split(childPath)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
            p.add(part);
        }
        return new bn.b_2(p, p.isEmpty() ? null : p.get(p.size() - 1), node);
    }

    /** The children in the order of the query that read them. */
    public Iterable<bn.b_2> getChildren() {
        List<bn.b_2> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : LocalTree.cast(value).entrySet()) {
                List<String> p = new ArrayList<>(path);
                p.add(e.getKey());
                children.add(new bn.b_2(p, e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
