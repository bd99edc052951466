package app.database.snapshot;

/** Stand-in for a database library internal under a name no jar has (not served, not rebuilt): an ordering of children. */
public interface Index {
    int compare(NamedNode first, NamedNode second);
}
