package themes;

/** Stand-in for the immutable collections library's hash segment index under this name (no jar has it): five bits of the hash from [shift]. */
public final class ThemeUtils {
    private ThemeUtils() {}

    public static int indexSegment(int hash, int shift) {
        return (hash >> shift) & 31;
    }
}
