package app.util;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a link of a chain: a value and the next link. */
public final class ChainLink {
    public final int kind;
    public final boolean flag;
    public Object value;
    public Object next;

    public ChainLink(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
