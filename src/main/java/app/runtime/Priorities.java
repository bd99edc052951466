/*
 * Two shared Slot instances, built with arguments 0 and 1.
 */
package app.runtime;

public abstract class Priorities {
    public static final Slot PRIMARY;
    public static final Slot SECONDARY;

    static {
        PRIMARY = new Slot(0);
        SECONDARY = new Slot(1);
    }
}
