/*
 * Two shared instances, FIRST and SECOND, separate objects both constructed with argument 23.
 */
package app.serial;

import app.support.util.BaseHelper;

public final class ViewLayouts extends BaseHelper {
    public static final ViewLayouts FIRST;
    public static final ViewLayouts SECOND;

    static {
        FIRST = new ViewLayouts(23);
        SECOND = new ViewLayouts(23);
    }

    public ViewLayouts(int i) {
        super(i);
    }
}
