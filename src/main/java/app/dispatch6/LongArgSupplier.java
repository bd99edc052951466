/*
 * Binds a target and a long for a no-argument call. Kind 0 treats the target as a g25 and calls
 * g25.a with the value, and any other kind casts the target to g1.h0_2 and calls its w method.
 */
package app.dispatch6;

import yads.g25;

public final class LongArgSupplier implements kotlin.jvm.functions.Function0 {
    public final Object target;
    public final long value;
    public final int kind;

    public LongArgSupplier(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return g25.a((g25) target, value);
            default: return ((g1.h0_2) target).w(value);
        }
    }
}
