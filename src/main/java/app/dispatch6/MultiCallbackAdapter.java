/*
 * An adapter keyed by kind that stands in for several callback interfaces at once. It covers value
 * tests, Bundle factories, a list test, an n02[] provider, a window-insets listener, and a
 * one-argument call that tells a t34 its first frame has rendered. Only the Bundle factory and the
 * value test read kind; the other methods always forward to the same helper. Separate static
 * helpers each throw one fixed exception type and never return.
 */
package app.dispatch6;

import android.os.Bundle;
import android.view.View;

import java.util.ConcurrentModificationException;
import java.util.List;

import yads.kv_2;
import yads.lv_2;
import yads.n02;
import yads.ob5;
import yads.q13;
import yads.r13;
import yads.s02;
import yads.sz0;
import yads.t25;
import yads.t34;
import yads.t53;
import yads.tb1;
import yads.tm1;
import yads.u01;
import yads.u83;
import yads.uo3;
import yads.v25;
import yads.vm1;
import yads.vt1;
import yads.w41;
import yads.wb_2;
import yads.wf1;
import yads.wg1;

public final class MultiCallbackAdapter implements ob5, kv_2, s02, q13, r13, vt1, androidx.core.view.OnApplyWindowInsetsListener {
    public final int kind;

    public MultiCallbackAdapter(int kind) {
        this.kind = kind;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwWithMessage(String message) {
        // Wraps the message in uo3 and throws it through sneakyThrow, so the uo3 escapes as it is
        // even if its type is checked. The outer throw is never reached because sneakyThrow throws
        // first.
        throw MultiCallbackAdapter.<RuntimeException>sneakyThrow(new uo3(message));
    }

    /**
     * Wraps any cause in an unchecked IllegalStateException.
     */
    public static void throwIllegalState(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    /**
     * Casts the argument to t34 and calls onRenderedFirstFrame; any other type throws
     * ClassCastException.
     */
    @Override public final void invoke(Object p0) {
        ((t34) p0).onRenderedFirstFrame();
    }

    @Override public final n02[] b() {
        return t53.a();
    }

    /**
     * Kind 1 uses t25.a and kind 12 uses u83.a; every other kind, including the value-test kinds,
     * uses v25.a.
     */
    @Override public final lv_2 a(Bundle p0) {
        switch (kind) {
            case 1: return t25.a(p0);
            case 12: return u83.a(p0);
            default: return v25.a(p0);
        }
    }

    @Override public final boolean a(List p0) {
        return u01.a(p0);
    }

    /**
     * Kind picks both the helper and the unboxing: kind 7 calls u01.a(long) and kind 6 calls
     * u01.a(double). Kinds 5 and 17 pass the boxed Long, kinds 3 and 26 pass the boxed Double, and
     * kind 24 expects a String. A null that gets unboxed, or a wrongly typed argument, throws.
     */
    @Override public final boolean a_6(Object p0) {
        switch (kind) {
            case 0: return sz0.b(((Long) p0).longValue());
            case 3: return tb1.a((Double) p0);
            case 5: return tm1.a((Long) p0);
            case 6: return u01.a(((Double) p0).doubleValue());
            case 7: return u01.a(((Long) p0).longValue());
            case 8: return u01.b(((Long) p0).longValue());
            case 9: return u01.c(((Long) p0).longValue());
            case 10: return u01.d(((Long) p0).longValue());
            case 16: return vm1.e(((Long) p0).longValue());
            case 17: return vm1.f((Long) p0);
            case 18: return vm1.a(((Long) p0).longValue());
            case 19: return vm1.b(((Long) p0).longValue());
            case 20: return vm1.c(((Long) p0).longValue());
            case 21: return vm1.d(((Long) p0).longValue());
            case 24: return w41.a((String) p0);
            case 26: return wf1.a((Double) p0);
            case 27: return wg1.a(((Long) p0).longValue());
            case 28: return wg1.a(((Double) p0).doubleValue());
            default: return wg1.b(((Double) p0).doubleValue());
        }
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsets) {
        return wb_2.a(view, windowInsets);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so the throwable leaves unwrapped
        // whatever T the caller infers.
        throw (T) thrown;
    }

    /** collections: an iterator used after its map changed elsewhere. */
    public static void unsupported() {
        throw new java.util.ConcurrentModificationException();
    }
}
