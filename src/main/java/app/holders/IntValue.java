/*
 * Immutable holder that carries one int value fixed at construction.
 */
package app.holders;

public final class IntValue {
    public final int value;
    public IntValue(int value) {
        this.value = value;
    }
}
