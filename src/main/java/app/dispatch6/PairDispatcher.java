/*
 * Wraps a p05 owner as a one-argument function that casts its argument to q41 and calls cl1.a for
 * kind 0, or cl1.b otherwise.
 */
package app.dispatch6;

import yads.cl1;
import yads.p05;
import yads.q41;

public final class PairDispatcher implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final p05 owner;

    public PairDispatcher(p05 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return cl1.a(owner, (q41) arg);
            default:
                return cl1.b(owner, (q41) arg);
        }
    }
}
