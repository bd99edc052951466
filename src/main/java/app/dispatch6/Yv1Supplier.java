/*
 * A no-argument callback over one yv1 that returns yv1.a for kind 0 and yv1.b for every other
 * kind.
 */
package app.dispatch6;

import yads.yv1;

/** Dispatcher bridge for yads.yv1. */
public final class Yv1Supplier implements kotlin.jvm.functions.Function0 {
    public final yv1 source;
    public final int kind;
    public Yv1Supplier(yv1 source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return yv1.a(source);
            default: return yv1.b(source);
        }
    }
}
