// Stand-in for the Firebase Realtime Database client (not served): a query over a path of the local tree
// (LocalTree), ordered by key, child or value, bounded and limited as the client's query is. Short names some
// callers use: E orderByChild, L a copy of the query, n endAt(value, key), D limitToLast, w get.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    protected final List<String> path;
    String orderBy; // null: by key; "$value"; else a child path
    Object startValue, endValue;
    String startKey, endKey;
    boolean hasStart, hasEnd;
    int limit;
    boolean limitLast;

    protected Query(List<String> path) {
        this.path = path;
    }

    /** The segments of a path such as "a/b". */
    protected static List<String> split(String path) {
        return LocalTree.split(path);
    }

    /** This location's path with a child path under it. */
    protected List<String> childPath(String child) {
        List<String> p = new ArrayList<>(path);
        p.addAll(LocalTree.split(child));
        return p;
    }

    Query copy() {
        Query q = new Query(path);
        q.orderBy = orderBy;
        q.startValue = startValue;
        q.endValue = endValue;
        q.startKey = startKey;
        q.endKey = endKey;
        q.hasStart = hasStart;
        q.hasEnd = hasEnd;
        q.limit = limit;
        q.limitLast = limitLast;
        return q;
    }

    boolean isPlain() {
        return orderBy == null && !hasStart && !hasEnd && limit == 0;
    }

    boolean sameAs(Query other) {
        return path.equals(other.path) && Objects.equals(orderBy, other.orderBy) && Objects.equals(startValue, other.startValue)
                && Objects.equals(endValue, other.endValue) && Objects.equals(startKey, other.startKey)
                && Objects.equals(endKey, other.endKey) && hasStart == other.hasStart && hasEnd == other.hasEnd
                && limit == other.limit && limitLast == other.limitLast;
    }

    public DatabaseReference getRef() {
        return new g_2(path);
    }

    /**
     * Calling an orderBy method again simply replaces the ordering in this stub, while the
     * Firebase client throws IllegalArgumentException when two orderBy calls are combined.
     */
    public Query orderByKey() { Query q = copy(); q.orderBy = null; return q; }
    public Query orderByValue() { Query q = copy(); q.orderBy = "$value"; return q; }
    public Query orderByChild(String child) { Query q = copy(); q.orderBy = child; return q; }
    /**
     * A limit of zero or below means no limit here (snapshot only applies limit > 0), and a second
     * limit replaces the first; the Firebase client throws for a non-positive limit or a limit set
     * twice.
     */
    public Query limitToFirst(int n) { Query q = copy(); q.limit = n; q.limitLast = false; return q; }
    public Query limitToLast(int n) { Query q = copy(); q.limit = n; q.limitLast = true; return q; }
    public Query startAt(String value) { return start(value, null); }
    public Query startAt(double value) { return start(value, null); }
    public Query startAt(boolean value) { return start(value, null); }
    public Query startAt(String value, String key) { return start(value, key); }
    public Query endAt(String value) { return end(value, null); }
    public Query endAt(double value) { return end(value, null); }
    public Query endAt(boolean value) { return end(value, null); }
    public Query endAt(String value, String key) { return end(value, key); }
    public Query equalTo(String value) { return start(value, null).end(value, null); }
    public Query equalTo(double value) { return start(value, null).end(value, null); }
    public Query equalTo(boolean value) { return start(value, null).end(value, null); }

    /**
     * Calling startAt or equalTo a second time just overwrites the start bound here, whereas the
     * Firebase client throws IllegalArgumentException.
     */
    private Query start(Object value, String key) {
        Query q = copy();
        q.hasStart = true;
        q.startValue = LocalTree.normalize(value);
        q.startKey = key;
        return q;
    }

    private Query end(Object value, String key) {
        Query q = copy();
        q.hasEnd = true;
        q.endValue = LocalTree.normalize(value);
        q.endKey = key;
        return q;
    }

    /** The value now, read from the local tree. */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public Query E(String child) { return orderByChild(child); }

    public Query L() { return copy(); }

    public Query n(Object value, String key) { return end(value, key); }

    public Query D(int n) { return limitToLast(n); }

    /** The value now, as the short-named snapshot (every snapshot here is one). */
    public Task<bn.b_2> w() { return Tasks.forResult((bn.b_2) snapshot()); }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LocalTree.get().listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        LocalTree.get().listen(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        LocalTree.get().unlisten(null, listener);
    }

    DataSnapshot snapshot() {
        Object value = LocalTree.get().read(path);
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        if (isPlain() || !(value instanceof Map)) return new bn.b_2(path, key, value);
        List<Map.Entry<String, Object>> children = new ArrayList<>(LocalTree.cast(value).entrySet());
        children.sort((a, b) -> {
            int c = orderBy == null ? 0 : compareValues(sortValue(a), sortValue(b));
            return c != 0 ? c : compareKeys(a.getKey(), b.getKey());
        });
        children.removeIf(e -> !inRange(e));
        if (limit > 0 && children.size() > limit) {
            children = limitLast ? children.subList(children.size() - limit, children.size()) : children.subList(0, limit);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children) out.put(e.getKey(), e.getValue());
        return new bn.b_2(path, key, out.isEmpty() ? null : out);
    }

    private Object sortValue(Map.Entry<String, Object> child) {
        if ("$value".equals(orderBy)) return child.getValue();
        Object node = child.getValue();
        for (String part : LocalTree.split(orderBy)) node = node instanceof Map ? LocalTree.cast(node).get(part) : null;
        return node;
    }

    private boolean inRange(Map.Entry<String, Object> child) {
        Object value = orderBy == null ? child.getKey() : sortValue(child);
        if (hasStart) {
            // Under key order a number bound is compared as its text, so startAt(5.0) is
            // normalized to the Long 5 and keys are tested against "5"; the Firebase client throws
            // when orderByKey is combined with a bound that is not a String.
            int c = orderBy == null ? compareKeys(child.getKey(), String.valueOf(startValue)) : compareValues(value, startValue);
            if (c < 0 || (c == 0 && startKey != null && compareKeys(child.getKey(), startKey) < 0)) return false;
        }
        if (hasEnd) {
            int c = orderBy == null ? compareKeys(child.getKey(), String.valueOf(endValue)) : compareValues(value, endValue);
            if (c > 0 || (c == 0 && endKey != null && compareKeys(child.getKey(), endKey) > 0)) return false;
        }
        return true;
    }

    /** Keys that are 32-bit integers come first, in number order, then the others as strings. */
    static int compareKeys(String a, String b) {
        Long x = intKey(a), y = intKey(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    }

    private static Long intKey(String key) {
        if (!key.matches("-?\\d{1,10}")) return null;
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
    }

    /** null, false, true, numbers, strings, then objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (Boolean.FALSE.equals(v)) return 1;
        if (Boolean.TRUE.equals(v)) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }
}
