/*
 * Holds a bs5 and, when invoked with no arguments, returns bs5.b for kind 0, bs5.c for kind 1 and
 * bs5.a for every other kind.
 */
package app.dispatch6;

import yads.bs5;

public final class Bs5Supplier implements kotlin.jvm.functions.Function0 {
    public final bs5 source;
    public final int kind;
    public Bs5Supplier(bs5 source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return bs5.b(source);
            case 1: return bs5.c(source);
            default: return bs5.a(source);
        }
    }
}
