/*
 * A no-argument callback over one yi2 that returns yi2.b for kind 0 and yi2.a for every other
 * kind.
 */
package app.dispatch6;

import yads.yi2;

/** Dispatcher bridge for yads.yi2. */
public final class Yi2Supplier implements kotlin.jvm.functions.Function0 {
    public final yi2 source;
    public final int kind;
    public Yi2Supplier(yi2 source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return yi2.b(source);
            default: return yi2.a(source);
        }
    }
}
