package ads;

/**
 * Stand-in for the in-tree mediation SDK's banner size (its file is missing; the SDK is not rebuilt): a width and a
 * height in dp, or an adaptive size that takes the width it is given.
 */
public final class AdSize2 {
    public static final AdSize2 BANNER = new AdSize2(320, 50, false);
    public static final AdSize2 LARGE_BANNER = new AdSize2(728, 90, false);
    public static final AdSize2 MREC = new AdSize2(300, 250, false);

    /** The same sizes under the names the banner content and the AppLovin bridge use. */
    public static final AdSize2 LEADERBOARD = LARGE_BANNER, largeSize = LARGE_BANNER;
    public static final AdSize2 MEDIUM_RECTANGLE = MREC, mediumRectSize = MREC;
    public static final AdSize2 fallbackSize = BANNER;

    public final int width;
    public final int height;
    private final boolean adaptive;

    public AdSize2(int width, int height, boolean adaptive) {
        this.width = width;
        this.height = height;
        this.adaptive = adaptive;
    }

    /** internals: a size of a kind: 0 a fixed size, 2 an adaptive size at the screen's edge, 3 an inline adaptive size. */
    public AdSize2(int width, int height, int kind) {
        this(width, height, kind >= 2);
        inline = kind == 3;
    }

    /** internals: the size of a view that has no width yet. */
    public static final AdSize2 EMPTY = new AdSize2(0, 0, false);

    /** Whether an adaptive size is for a banner inline in content (rather than anchored to the screen's edge). */
    public boolean inline;

    public boolean isInline() {
        return inline;
    }

    public boolean isAdaptive() {
        return adaptive;
    }

    /** An adaptive size anchored to the screen's edge. */
    public boolean isAnchored() {
        return adaptive && !inline;
    }

    /** An inline adaptive size's greatest height: its height. */
    public int getMaxHeight() {
        return height;
    }

    /** Whether the size has both a width and a height. */
    public boolean isValid() {
        return width > 0 && height > 0;
    }

    /** The height in pixels on the context's screen, rounded. */
    public int heightPixels(android.content.Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The same, under the name the banner content uses. */
    public int heightPx(android.content.Context context) {
        return heightPixels(context);
    }

    /** The standard size of the same dimensions, or this size when none has them. */
    public AdSize2 normalized() {
        for (AdSize2 size : new AdSize2[]{BANNER, LARGE_BANNER, MREC}) {
            if (size.width == width && size.height == height) return size;
        }
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize2 && ((AdSize2) other).width == width && ((AdSize2) other).height == height
                && ((AdSize2) other).adaptive == adaptive;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 2 + (adaptive ? 1 : 0);
    }

    @Override
    public String toString() {
        return (adaptive ? "Adaptive " : "") + width + "x" + height;
    }
}
