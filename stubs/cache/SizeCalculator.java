package cache;

/** Stand-in for a cache library internal under a name no jar has (not served, not rebuilt): the size a cache counts for a value. */
public interface SizeCalculator {
    int sizeOf(Object value);
}
