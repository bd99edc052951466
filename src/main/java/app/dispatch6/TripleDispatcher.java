/*
 * One-argument function that combines its argument with three captured values (a g91 owner, an sz1
 * and a wz1) and passes all four to one of four z71 helpers chosen by kind.
 */
package app.dispatch6;

import yads.g91;
import yads.sz1;
import yads.wz1;
import yads.z71;

public final class TripleDispatcher implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final g91 owner;
    public final sz1 first;
    public final wz1 second;

    public TripleDispatcher(g91 owner, sz1 first, wz1 second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // The captured pair is read once, and every branch passes it in the same order ahead of
        // the runtime argument.
        sz1 f = first;
        wz1 s = second;
        switch (kind) {
            case 0:
                return z71.b(owner, f, s, arg);
            case 1:
                return z71.a(owner, f, s, arg);
            case 2:
                return z71.d(owner, f, s, arg);
            default:
                return z71.c(owner, f, s, arg);
        }
    }
}
