/*
 * A no-argument callback over one vn2 that maps each kind to a different static vn2 method and
 * returns that result. The mapping is not alphabetical: kind 0 calls f, kind 10 calls a and kind
 * 11 calls b. Kind 13 and every kind outside 0 to 12 call vn2.i.
 */
package app.dispatch6;

import yads.vn2;

/** Dispatcher bridge for yads.vn2. */
public final class Vn2Supplier implements kotlin.jvm.functions.Function0 {
    public final vn2 source;
    public final int kind;
    public Vn2Supplier(vn2 source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return vn2.f(source);
            case 1: return vn2.j(source);
            case 2: return vn2.k(source);
            case 3: return vn2.l(source);
            case 4: return vn2.c(source);
            case 5: return vn2.h(source);
            case 6: return vn2.e(source);
            case 7: return vn2.n(source);
            case 8: return vn2.d(source);
            case 9: return vn2.m(source);
            case 10: return vn2.a(source);
            case 11: return vn2.b(source);
            case 12: return vn2.g(source);
            default: return vn2.i(source);
        }
    }
}
