/*
 * Single kind-switched class that serves four roles: a window-insets listener, a List predicate, a
 * value predicate and a source of two static throw helpers. Each interface method reads the same
 * kind field but recognizes its own set of kinds and sends all others to its default branch. An
 * instance therefore behaves sensibly only through the method its kind was chosen for.
 */
package app.dispatch6;

import android.view.View;

import java.util.List;

import yads.k71;
import yads.ki1;
import yads.km1;
import yads.kq0;
import yads.ky0;
import yads.l21;
import yads.l61;
import yads.l72;
import yads.lc1;
import yads.lf1;
import yads.ll1;
import yads.ob5;
import yads.q13;

public final class ValueDispatcher implements ob5, q13, lf1, androidx.core.view.OnApplyWindowInsetsListener {
    public final int kind;

    public ValueDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Called by ConversionDispatcher's null-only branches to reject a non-null value.
     */
    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwAssertion(Object arg) {
        throw new AssertionError(arg);
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        switch (kind) {
            // Only kinds 18 and 19 are distinguished here; every other kind, including those meant
            // for the predicates, uses l72.b.
            case 18:
                return l72.a(view, insets);
            case 19:
                return l72.c(view, insets);
            default:
                return l72.b(view, insets);
        }
    }

    @Override
    public boolean a(List path) {
        switch (kind) {
            case 5:
                return k71.a(path);
            default:
                return l21.a(path);
        }
    }

    @Override
    public boolean a_6(Object value) {
        switch (kind) {
            // The kind fixes the expected box type. A mismatch throws ClassCastException; for
            // example, kind 2 given a Double fails at the Long cast. Branches that unbox also
            // throw NullPointerException on null, while kinds 11 to 15 and 22 to 24 pass the box,
            // null included, to the helper.
            case 0:
                return k71.a(((Double) value).doubleValue());
            case 1:
                return k71.b(((Double) value).doubleValue());
            case 2:
                return k71.a(((Long) value).longValue());
            case 3:
                return k71.c(((Double) value).doubleValue());
            case 4:
                return k71.b(((Long) value).longValue());
            case 9:
                return ki1.a(((Long) value).longValue());
            case 10:
                return km1.a(((Long) value).longValue());
            case 11:
                return kq0.a((Long) value);
            case 12:
                return kq0.b((Long) value);
            case 13:
                return kq0.c((Long) value);
            case 14:
                return kq0.d((Long) value);
            case 15:
                return ky0.a((Long) value);
            case 17:
                return l61.a(((Double) value).doubleValue());
            case 21:
                return lc1.a(((Double) value).doubleValue());
            case 22:
                return lc1.b((Double) value);
            case 23:
                return lc1.c((Double) value);
            case 24:
                return lc1.d((Double) value);
            case 25:
                return ll1.a(((Long) value).longValue());
            case 26:
                return ll1.b(((Long) value).longValue());
            case 27:
                return ll1.c(((Long) value).longValue());
            case 28:
                return ll1.d(((Long) value).longValue());
            // Unlisted kinds such as 5 to 8, 16 and 18 to 20 land here and are treated as Long, so
            // a kind 18 instance given a Double throws ClassCastException.
            default:
                return ll1.e(((Long) value).longValue());
        }
    }
}
