/*
 * Adapts a two-argument function call to one of three static rn2.a overloads chosen by kind; kinds
 * 0 and 1 expect a d9_2 first argument, and every other kind expects hx2.
 */
package app.dispatch6;

import yads.d9_2;
import yads.hx2;
import yads.i72;
import yads.o72;
import yads.rn2;
import yads.yd3;

public final class BinaryDispatcher implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final rn2 owner;

    public BinaryDispatcher(rn2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                return rn2.a(owner, (d9_2) first, (i72) second);
            }
            case 1: {
                return rn2.a(owner, (d9_2) first, (yd3) second);
            }
            // Any kind other than 0 or 1 ends up here; arguments of the wrong type throw
            // ClassCastException at the casts.
            default: {
                return rn2.a(owner, (hx2) first, (o72) second);
            }
        }
    }
}
