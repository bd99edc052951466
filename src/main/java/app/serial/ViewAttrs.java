/*
 * Nine shared BaseHelper instances, each a distinct object built with the same argument 23, so
 * only reference comparison tells them apart.
 */
package app.serial;

import app.support.util.BaseHelper;

public final class ViewAttrs extends BaseHelper {
    public static final ViewAttrs EIGHTH;
    public static final ViewAttrs FIFTH;
    public static final ViewAttrs FIRST;
    public static final ViewAttrs FOURTH;
    public static final ViewAttrs NINTH;
    public static final ViewAttrs SECOND;
    public static final ViewAttrs SEVENTH;
    public static final ViewAttrs SIXTH;
    public static final ViewAttrs THIRD;

    static {
        // Created in order FIRST to NINTH during class initialization, unlike the alphabetical
        // field declarations.
        FIRST = new ViewAttrs(23);
        SECOND = new ViewAttrs(23);
        THIRD = new ViewAttrs(23);
        FOURTH = new ViewAttrs(23);
        FIFTH = new ViewAttrs(23);
        SIXTH = new ViewAttrs(23);
        SEVENTH = new ViewAttrs(23);
        EIGHTH = new ViewAttrs(23);
        NINTH = new ViewAttrs(23);
    }

    /**
     * Passes the value straight to BaseHelper.
     */
    public ViewAttrs(int i) {
        super(i);
    }
}
