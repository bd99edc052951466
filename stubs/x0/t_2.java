package x0;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): the slot cache: its lock (g) and current entry (i); as a snapshot observer, its scope maps (f), the pass flag (c) and the drain of pending changes (a()). */
public class t_2 {
    public final Object g = new Object();
    public s_2 i;
    /** Set while a pass hands the changed sets to their scopes. */
    public boolean c;
    /** The observed scope maps. */
    public final ScopeMaps f = new ScopeMaps();
    /** Changes waiting to be drained. */
    public final java.util.ArrayDeque<Object> pending = new java.util.ArrayDeque<>();

    /** The observed scope maps: content (c), count (e). */
    public static final class ScopeMaps {
        public Object[] c = new Object[16];
        public int e;
    }

    /** Drains one pending change into the scope maps' changed sets; false when none is left. */
    public boolean a() {
        Object changed = pending.poll();
        if (changed == null) return false;
        for (int index = 0; index < f.e; index++) ((s_2) f.c[index]).g.add(changed);
        return true;
    }
}
