/*
 * Two shared instances, FIRST and SECOND, distinct objects both built with argument 23.
 */
package app.serial;

import app.support.util.BaseHelper;

public final class ViewCodes extends BaseHelper {
    public static final ViewCodes FIRST;
    public static final ViewCodes SECOND;

    static {
        FIRST = new ViewCodes(23);
        SECOND = new ViewCodes(23);
    }

    public ViewCodes(int i) {
        super(i);
    }
}
