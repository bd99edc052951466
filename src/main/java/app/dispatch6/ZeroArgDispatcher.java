/*
 * Defers one of nineteen static we0 accessors on a stored owner until invoke(), with kind choosing
 * the accessor. The numbering does not follow the accessor names; for example, kind 0 calls p and
 * kind 14 calls a. Reordering the cases would therefore silently change what existing kind values
 * return.
 */
package app.dispatch6;

import yads.we0;

public final class ZeroArgDispatcher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final we0 owner;

    public ZeroArgDispatcher(we0 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return we0.p(owner);
            case 1:
                return we0.o(owner);
            case 2:
                return we0.s(owner);
            case 3:
                return we0.k(owner);
            case 4:
                return we0.j(owner);
            case 5:
                return we0.b(owner);
            case 6:
                return we0.d(owner);
            case 7:
                return we0.c(owner);
            case 8:
                return we0.h(owner);
            case 9:
                return we0.r(owner);
            case 10:
                return we0.g(owner);
            case 11:
                return we0.f(owner);
            case 12:
                return we0.e(owner);
            case 13:
                return we0.i(owner);
            case 14:
                return we0.a(owner);
            case 15:
                return we0.l(owner);
            case 16:
                return we0.m(owner);
            case 17:
                return we0.n(owner);
            // Kind 18, and any kind outside 0 to 17 including negative values, calls we0.q.
            default:
                return we0.q(owner);
        }
    }
}
