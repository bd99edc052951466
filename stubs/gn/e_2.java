package gn;

import java.util.List;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): a path, its segments. */
public class e_2 {
    public final List<String> segments;

    public e_2(List<String> segments) { this.segments = segments; }

    /** engine2: a path from its string form, and b the path below it. */
    public e_2(String path) {
        this.segments = new java.util.ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segments.add(s);
    }

    /** engine2: whether the path is the root, and k its first segment as a child key. */
    public boolean isEmpty() { return segments.isEmpty(); }

    public on.c_2 k() { return new on.c_2(segments.get(0)); }

    public e_2 b(e_2 child) {
        List<String> all = new java.util.ArrayList<>(segments);
        all.addAll(child.segments);
        return new e_2(all);
    }
}
