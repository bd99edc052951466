package app.common;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a handler of one kind with the target it acts for. */
public final class CompositeHandler {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public CompositeHandler(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.target = null;
    }

    public CompositeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = false;
    }
}
