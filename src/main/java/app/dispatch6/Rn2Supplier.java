/*
 * A no-argument callback over one rn2 that maps each kind to a different static rn2 method and
 * returns its result. The kind order does not follow the method letters; for example, kind 0 calls
 * f and kind 4 calls a. Kind 12, every kind above it and every negative kind call rn2.i.
 */
package app.dispatch6;

import yads.rn2;

/** Dispatcher bridge for yads.rn2. */
public final class Rn2Supplier implements kotlin.jvm.functions.Function0 {
    public final rn2 source;
    public final int kind;
    public Rn2Supplier(rn2 source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return rn2.f(source);
            case 1: return rn2.j(source);
            case 2: return rn2.l(source);
            case 3: return rn2.b(source);
            case 4: return rn2.a(source);
            case 5: return rn2.e(source);
            case 6: return rn2.c(source);
            case 7: return rn2.k(source);
            case 8: return rn2.d(source);
            case 9: return rn2.m(source);
            case 10: return rn2.g(source);
            case 11: return rn2.h(source);
            default: return rn2.i(source);
        }
    }
}
