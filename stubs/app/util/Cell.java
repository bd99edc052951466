package app.util;

/** Stand-in for a library internal under a name no jar has (not served, not rebuilt): a cell of a chain: a name, a value and the next cell. */
public final class Cell {
    public Object first;
    public Object second;
    public Object third;
}
