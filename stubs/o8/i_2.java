package o8;

/** Stand-in (a merged library callback under a shrunk name no jar has): the owner it calls back and its kind. */
public class i_2 {
    public final Object owner;
    public final int kind;

    /** As the Moloco service locator makes it: the crash report store's access object. */
    public i_2(Object owner) {
        this(owner, 0);
    }

    public i_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
