package on;

/** Stand-in (Realtime Database internals under a shrunk name no jar has): a child key, by name. */
public final class c_2 {
    public final String name;

    public c_2(String name) { this.name = name; }

    @Override public boolean equals(Object other) { return other instanceof c_2 && ((c_2) other).name.equals(name); }

    @Override public int hashCode() { return name.hashCode(); }
}
