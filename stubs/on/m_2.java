package on;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): an indexed node; b wraps a node's value. */
public class m_2 {
    public final Object value;
    /** engine2: the node's children as CancelableJob (a cache node's filter) asks them: h tells whether a child is there. */
    public final Children c;

    public interface Children {
        boolean h(c_2 key);
    }

    private m_2(Object value) {
        this.value = value;
        // A value that is not a tree node has no children.
        this.c = value instanceof tree.Node ? key -> ((tree.Node) value).hasChild(new tree.EntryKey(key.name)) : key -> false;
    }

    public static m_2 b(Object node) { return new m_2(node); }
}
