// Stand-in: the shared default colour cache of a library under a renamed name (not in the tree).
package colors;

public final class ColorCaches {
    public static final ColorCache DEFAULT = new ColorCache();

    private ColorCaches() {
    }
}
