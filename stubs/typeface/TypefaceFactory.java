package typeface;

import graphics.ThemeUtils;

/** Stand-in for the core library's typeface statics (not in the tree). */
public final class TypefaceFactory {
    public static final ThemeUtils impl = new ThemeUtils();

    private TypefaceFactory() {
    }
}
