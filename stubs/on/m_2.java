package on;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): an indexed node; b wraps a node's value. */
public class m_2 {
    public final Object value;

    private m_2(Object value) { this.value = value; }

    public static m_2 b(Object node) { return new m_2(node); }
}
