package app.database.core;

/** Stand-in for a database library internal under a name no jar has (not served, not rebuilt): the user's writes not yet acknowledged, as they are visible. */
public final class WriteTree {
    public CompoundWrite visibleWrites = new CompoundWrite(null);
}
