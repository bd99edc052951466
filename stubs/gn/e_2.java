package gn;

import java.util.List;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): a path, its segments. */
public class e_2 {
    public final List<String> segments;

    public e_2(List<String> segments) { this.segments = segments; }
}
