package markers;

/** Stand-in for a shrunk named-marker class (a coroutine symbol; not in the tree): a name that shows in toString. */
public final class Marker {
    public final String name;
    public final int kind;

    public Marker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return '<' + name + '>';
    }
}
