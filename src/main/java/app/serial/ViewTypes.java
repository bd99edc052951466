/*
 * Four shared instances, FIRST to FOURTH, each a separate object built with argument 23 and
 * created in that order at class initialization.
 */
package app.serial;

import app.support.util.BaseHelper;

public final class ViewTypes extends BaseHelper {
    public static final ViewTypes FIRST;
    public static final ViewTypes FOURTH;
    public static final ViewTypes SECOND;
    public static final ViewTypes THIRD;

    static {
        FIRST = new ViewTypes(23);
        SECOND = new ViewTypes(23);
        THIRD = new ViewTypes(23);
        FOURTH = new ViewTypes(23);
    }

    public ViewTypes(int i) {
        super(i);
    }
}
