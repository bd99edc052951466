/*
 * A one-argument callback whose kind picks one static helper to apply to the argument, and which
 * returns the helper's result. Kinds 2, 8, 14, 22 and 25 and the default cast the argument to
 * String, and kind 15 casts it to Map.Entry; the others pass it untyped. Kind 23 treats null and
 * non-null arguments differently.
 */
package app.dispatch6;

import java.util.Map;

import yads.c61;
import yads.c71;
import yads.ch1;
import yads.ct0;
import yads.dj1;
import yads.dk1;
import yads.ds0;
import yads.e51;
import yads.e82;
import yads.ed1;
import yads.ee1;
import yads.ep;
import yads.g31;
import yads.gh1;
import yads.gl1;
import yads.gs0;
import yads.qa4;

public final class MultiFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override public final Object invoke(Object p0) {
        // Kinds above 28, and negative kinds, all fall to gs0.a and its String cast.
        switch (kind) {
            case 0: return c61.d(p0);
            case 1: return c61.e(p0);
            case 2: return c71.a((String) p0);
            case 3: return ch1.a(p0);
            case 4: return ch1.b(p0);
            case 5: return ch1.c(p0);
            case 6: return ch1.d(p0);
            case 7: return ch1.e(p0);
            case 8: return ct0.a((String) p0);
            case 9: return dj1.a(p0);
            case 10: return dj1.b(p0);
            case 11: return dk1.a(p0);
            case 12: return ds0.a(p0);
            case 13: return yads.e_2.a(p0);
            case 14: return e51.a((String) p0);
            case 15: return e82.a((Map.Entry) p0);
            case 16: return ed1.a(p0);
            case 17: return ed1.b(p0);
            case 18: return ed1.c(p0);
            case 19: return ed1.d(p0);
            case 20: return ed1.e(p0);
            case 21: return ed1.f(p0);
            case 22: return ee1.a((String) p0);
            case 23: {
                // Only a null value is passed on to ep.a.
                CharSequence sequence;
                if (p0 == null) {
                    // The null cast selects the qa4 overload of ep.a.
                    sequence = ep.a((qa4) null);
                } else {
                    // A non-null argument goes to ArgumentChecks.rejectNonNull instead; if that
                    // call returns, kind 23 yields null.
                    ArgumentChecks.rejectNonNull();
                    sequence = null;
                }
                return sequence;
            }
            case 24: return g31.a(p0);
            case 25: return gh1.a((String) p0);
            case 26: return gl1.a(p0);
            case 27: return gl1.b(p0);
            case 28: return gl1.c(p0);
            default: return gs0.a((String) p0);
        }
    }
}
