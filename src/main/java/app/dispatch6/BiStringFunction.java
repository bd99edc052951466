/*
 * A two-argument callback bound to one sa4: it casts both arguments to String and passes them,
 * with the sa4, to k10.a for kind 0 or to qv1.a for any other kind. An argument that is not a
 * String throws ClassCastException.
 */
package app.dispatch6;

import yads.k10;
import yads.qv1;
import yads.sa4;

/** Dispatcher bridge for yads.sa4. */
public final class BiStringFunction implements kotlin.jvm.functions.Function2 {
    public final sa4 source;
    public final int kind;
    public BiStringFunction(sa4 source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: return k10.a(source, (String) p0, (String) p1);
            default: return qv1.a(source, (String) p0, (String) p1);
        }
    }
}
