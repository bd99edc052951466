/*
 * A no-argument callback over one ge4 that passes it to jt3.a for kind 0, rr3.a for kind 1 and
 * vk4.a for any other kind, and returns that call's result.
 */
package app.dispatch6;

import yads.ge4;
import yads.jt3;
import yads.rr3;
import yads.vk4;

/** Dispatcher bridge for yads.ge4. */
public final class Ge4Supplier implements kotlin.jvm.functions.Function0 {
    public final ge4 source;
    public final int kind;
    public Ge4Supplier(ge4 source, int kind) { this.kind = kind; this.source = source; }

    @Override public final Object invoke() {
        switch (kind) {
            case 0: return jt3.a(source);
            case 1: return rr3.a(source);
            default: return vk4.a(source);
        }
    }
}
