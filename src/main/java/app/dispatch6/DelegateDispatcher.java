/*
 * Wraps an rn2 owner as a one-argument function that casts its argument to m72 and forwards it to
 * rn2.a, b or c for kind 0, 1 or any other value.
 */
package app.dispatch6;

import yads.m72;
import yads.rn2;

public final class DelegateDispatcher implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final rn2 owner;

    public DelegateDispatcher(rn2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                return rn2.a(owner, (m72) arg);
            case 1:
                return rn2.b(owner, (m72) arg);
            default:
                return rn2.c(owner, (m72) arg);
        }
    }
}
