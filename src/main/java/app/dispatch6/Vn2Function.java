/*
 * A one-argument callback over one vn2 that calls one of three vn2.a overloads, chosen through the
 * cast that kind selects: lo3 for 0, ro3 for 1 and co3 for any other kind.
 */
package app.dispatch6;

import yads.co3;
import yads.lo3;
import yads.ro3;
import yads.vn2;

/** Dispatcher bridge for yads.vn2. */
public final class Vn2Function implements kotlin.jvm.functions.Function1 {
    public final vn2 source;
    public final int kind;
    public Vn2Function(vn2 source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke(Object p0) {
        switch (kind) {
            case 0: return vn2.a(source, (lo3) p0);
            case 1: return vn2.a(source, (ro3) p0);
            default: return vn2.a(source, (co3) p0);
        }
    }
}
