// Stand-in for the shrinker's outlined string join of a data class's toString under the name its
// callers use: only the member called.
package q8;

public final class StringFormat {
    private StringFormat() {
    }

    /** first + a + second + b + third. */
    public static String format(int a, int b, String first, String second, String third) {
        return first + a + second + b + third;
    }
}
