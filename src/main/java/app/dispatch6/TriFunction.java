/*
 * A three-argument callback bound to one rn2 that casts its arguments to m72, d9_2 and yd3 and
 * passes them with the rn2 to rn2.a for kind 0, rn2.b for kind 1 or rn2.c for any other kind.
 */
package app.dispatch6;

import yads.d9_2;
import yads.m72;
import yads.rn2;
import yads.yd3;

public final class TriFunction implements kotlin.jvm.functions.Function3 {
    public final rn2 source;
    public final int kind;

    public TriFunction(rn2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        switch (kind) {
            case 0: return rn2.a(source, (m72) p0, (d9_2) p1, (yd3) p2);
            case 1: return rn2.b(source, (m72) p0, (d9_2) p1, (yd3) p2);
            default: return rn2.c(source, (m72) p0, (d9_2) p1, (yd3) p2);
        }
    }
}
