package tree;

/** Stand-in for the realtime database's child key (not in the tree): its name. */
public final class EntryKey {
    public final String name;

    public EntryKey(String name) {
        this.name = name;
    }
}
