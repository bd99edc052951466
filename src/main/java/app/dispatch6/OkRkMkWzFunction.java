/*
 * A one-argument callback that keeps an ok1, rk1, mk1 and wz1 and passes all four plus the untyped
 * argument to ok1.a for kind 0 or to ok1.b for any other kind.
 */
package app.dispatch6;

import yads.mk1;
import yads.ok1;
import yads.rk1;
import yads.wz1;

/** Dispatcher bridge for yads.ok1. */
public final class OkRkMkWzFunction implements kotlin.jvm.functions.Function1 {
    public final ok1 ok;
    public final rk1 rk;
    public final mk1 mk;
    public final wz1 wz;
    public final int kind;
    public OkRkMkWzFunction(ok1 ok, rk1 rk, mk1 mk, wz1 wz, int kind) { this.kind = kind; this.ok = ok; this.rk = rk; this.mk = mk; this.wz = wz; }

    @Override public final Object invoke(Object p0) {
        switch (kind) {
            case 0: return ok1.a(ok, rk, mk, wz, p0);
            default: return ok1.b(ok, rk, mk, wz, p0);
        }
    }
}
