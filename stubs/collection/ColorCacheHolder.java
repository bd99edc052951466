package collection;

/** Stand-in for the collection library's empty int-keyed map under this name (no jar has it). */
public final class ColorCacheHolder {
    public static final ColorCache EMPTY = new ColorCache();

    private ColorCacheHolder() {}
}
