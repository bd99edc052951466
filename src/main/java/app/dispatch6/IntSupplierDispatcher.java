/*
 * Supplies a value derived from a stored int on each get(): kind 0 uses pk_2.a and every other
 * kind uses pk_2.b. The constructor takes the value before the kind.
 */
package app.dispatch6;

import yads.kz4;
import yads.pk_2;

public final class IntSupplierDispatcher implements kz4 {
    public final int kind;
    public final int value;

    public IntSupplierDispatcher(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return pk_2.a(value);
            default:
                return pk_2.b(value);
        }
    }
}
