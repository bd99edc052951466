/*
 * Holds two strings as an immutable pair and exposes a shared Slot built with argument 2, next to
 * Priorities' slots 0 and 1.
 */
package app.runtime;

public final class NamePair {
    public static final Slot EMPTY;
    public final String first;
    public final String second;

    static {
        EMPTY = new Slot(2);
    }

    public NamePair(String firstPart, String secondPart) {
        super();
        this.first = firstPart;
        this.second = secondPart;
    }
}
