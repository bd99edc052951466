/*
 * Preferences subtype with no fields of its own; it only passes the int to super.
 */
package app.store;

public final class PendingResult extends Preferences {
    public PendingResult(int i) {
        super(i);
    }
}
