/*
 * A single object whose int kind, fixed at construction, picks its behaviour for each of several
 * callback roles: a test on a boxed value, a test on a list, a Bundle-to-lv_2 factory, an n02[]
 * provider, an n55 mapper and a window-insets listener. Each kind-aware method switches on kind
 * and forwards to a static helper. The default branch of each switch covers every unlisted kind,
 * so any kind still gets a result from every method. The mapper and the insets listener ignore
 * kind.
 */
package app.dispatch6;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import yads.c61;
import yads.ch1;
import yads.cz0;
import yads.d11;
import yads.d41;
import yads.d93;
import yads.dj1;
import yads.dj3;
import yads.dk1;
import yads.dw0;
import yads.e25;
import yads.ed1;
import yads.kv_2;
import yads.lv_2;
import yads.n02;
import yads.n55;
import yads.o82;
import yads.ob5;
import yads.q13;
import yads.s02;

public final class ChunkData implements q13, ob5, s02, androidx.core.view.OnApplyWindowInsetsListener, kv_2, o82 {
    public final int kind;

    public ChunkData(int kind) {
        this.kind = kind;
    }

    public static void throwFailure() {
        // Throws ag.r0_2 built from the fixed arguments (byte 0, 12), so this method never returns
        // normally.
        throw new ag.r0_2((byte) 0, 12);
    }

    /**
     * Kind also sets how the argument is unboxed: kind 7 casts to Double and calls ch1.a(double),
     * while kind 8 casts to Long and calls ch1.a(long). Kinds 10 and 12 to 15 pass the boxed Long
     * as it is. A wrongly boxed argument throws ClassCastException, and a null that gets unboxed
     * throws NullPointerException.
     */
    @Override
    public boolean a_6(Object v) {
        switch (kind) {
            case 1: return ch1.b(((Long) v).longValue());
            case 2: return ch1.c(((Long) v).longValue());
            case 3: return ch1.d(((Long) v).longValue());
            case 5: return ch1.e(((Long) v).longValue());
            case 7: return ch1.a(((Double) v).doubleValue());
            case 8: return ch1.a(((Long) v).longValue());
            case 10: return cz0.a((Long) v);
            case 12: return d11.a((Long) v);
            case 13: return d11.b((Long) v);
            case 14: return d11.c((Long) v);
            case 15: return d11.d((Long) v);
            case 20: return dj1.a(((Long) v).longValue());
            case 21: return dj1.b(((Long) v).longValue());
            case 24: return dk1.a(((Double) v).doubleValue());
            default: return ed1.c(((Long) v).longValue());
        }
    }

    @Override
    public Object apply(Object v) {
        return dj3.a((n55) v);
    }

    /**
     * Kind 11 takes its array from d0_2.a; every other kind, including the kinds used for value
     * tests, gets dj3.d().
     */
    @Override
    public n02[] b() {
        switch (kind) {
            case 11: return yads.d0_2.a();
            default: return dj3.d();
        }
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsets) {
        return yads.d2_2.a(view, windowInsets);
    }

    /**
     * Kinds 18, 19 and 26 each have their own factory, and every other kind falls back to e6_2.a.
     */
    @Override
    public lv_2 a(Bundle p0) {
        switch (kind) {
            case 18: return yads.d6_2.a(p0);
            case 19: return d93.a(p0);
            case 26: return e25.b(p0);
            default: return yads.e6_2.a(p0);
        }
    }

    /**
     * Kinds 0, 4, 6, 17 and 25 pick specific helpers, and every other kind tests the list with
     * ed1.a.
     */
    @Override
    public boolean a(List p0) {
        switch (kind) {
            case 0: return c61.a(p0);
            case 4: return ch1.a(p0);
            case 6: return ch1.b(p0);
            case 17: return d41.a(p0);
            case 25: return dw0.a(p0);
            default: return ed1.a(p0);
        }
    }
}
