/*
 * Defers one of six static ga1 calls on a stored owner until invoke(); kinds 0 to 4 map to d, e,
 * b, f and c, and any other kind maps to a.
 */
package app.dispatch6;

import yads.ga1;

public final class SupplierDispatcher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ga1 owner;

    public SupplierDispatcher(ga1 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ga1.d(owner);
            case 1:
                return ga1.e(owner);
            case 2:
                return ga1.b(owner);
            case 3:
                return ga1.f(owner);
            case 4:
                return ga1.c(owner);
            default:
                return ga1.a(owner);
        }
    }
}
