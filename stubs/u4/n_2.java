package u4;

import android.util.SparseArray;

/** Stand-in (the emoji library's internals under a shrunk name no jar has): a node of the codepoint trie; a adds a glyph along its codepoints start..end. */
public class n_2 {
    private final SparseArray<n_2> children;
    public q_2 glyph;

    public n_2(int capacity) {
        children = new SparseArray<>(capacity);
    }

    public void a(q_2 rasterizer, int start, int end) {
        int codepoint = rasterizer.b().vectorInt(16, start);
        n_2 child = children.get(codepoint);
        if (child == null) {
            child = new n_2(1);
            children.put(codepoint, child);
        }
        if (end > start) child.a(rasterizer, start + 1, end);
        else child.glyph = rasterizer;
    }
}
