package o8;

/** Stand-in (a merged library callback under a shrunk name no jar has): the owner it calls back and its kind. */
public class i_2 {
    public final Object owner;
    public final int kind;

    public i_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
