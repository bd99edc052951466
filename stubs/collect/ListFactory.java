package collect;

/** Stand-in for a DI library's list factory under this name (not in the tree) that app.runtime.ServiceFactory hands a prefetch config: its kind. */
public final class ListFactory {
    public final int kind;

    public ListFactory(int kind) {
        this.kind = kind;
    }
}
