/*
 * A no-argument callback over one yn2 that returns yn2.b for kind 0 and yn2.a for every other
 * kind.
 */
package app.dispatch6;

import yads.yn2;

/** Dispatcher bridge for yads.yn2. */
public final class Yn2Supplier implements kotlin.jvm.functions.Function0 {
    public final yn2 source;
    public final int kind;
    public Yn2Supplier(yn2 source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return yn2.b(source);
            default: return yn2.a(source);
        }
    }
}
