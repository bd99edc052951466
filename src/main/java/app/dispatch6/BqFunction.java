/*
 * Wraps a Kotlin ArrayDeque as a one-argument callback whose kind picks the bq0.a overload: kind 0
 * casts the argument to hq0 and other kinds cast it to h91, so a mismatched argument throws
 * ClassCastException.
 */
package app.dispatch6;

import yads.bq0;
import yads.h91;
import yads.hq0;

/** Dispatcher bridge for yads.bq0. */
public final class BqFunction implements kotlin.jvm.functions.Function1 {
    public final kotlin.collections.ArrayDeque source;
    public final int kind;
    public BqFunction(kotlin.collections.ArrayDeque source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke(Object p0) {
        switch (kind) {
            case 0: return bq0.a(source, (hq0) p0);
            default: return bq0.a(source, (h91) p0);
        }
    }
}
