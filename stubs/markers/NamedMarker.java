package markers;

/** Stand-in for a shrunk class that serves several named markers by kind (a coroutine symbol, a pipeline phase...; not in the tree): a name that shows in toString. */
public final class NamedMarker {
    public final String name;
    public final int kind;

    public NamedMarker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return name;
    }
}
