/*
 * Maps a single argument to a result through one of thirty static helpers, chosen by the kind
 * given at construction. Most branches pass the value straight through or cast it first; the casts
 * select among overloads, so kinds 14 and 16 treat the value as hq0 while 15 and 17 treat it as
 * h91. Kinds 29 and above, and any negative kind, fall through to me1.a(Object).
 */
package app.dispatch6;

import java.util.Map;

import yads.h91;
import yads.hj1;
import yads.hq0;
import yads.kl4;
import yads.km1;
import yads.ko1;
import yads.kt0;
import yads.kv0;
import yads.l21;
import yads.l61;
import yads.lc1;
import yads.lh0;
import yads.lh1;
import yads.lj1;
import yads.ll1;
import yads.m42;
import yads.me1;
import yads.qa4;
import yads.sk1;

public final class ConversionDispatcher implements kotlin.jvm.functions.Function1 {
    public final int kind;

    public ConversionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                CharSequence r;
                // Only a null value is accepted here; any non-null value throws ClassCastException
                // from ValueDispatcher.throwClassCast, so the following null assignment is never
                // returned.
                if (value == null) {
                    r = kl4.a((qa4) null);
                } else {
                    ValueDispatcher.throwClassCast();
                    r = null;
                }
                return r;
            }
            case 1:
                return km1.a(value);
            case 2:
                return km1.b(value);
            case 3:
                return km1.c(value);
            case 4:
                // Kinds 4 to 6 cast to String; a non-String value throws ClassCastException, while
                // null passes the cast and reaches the helper.
                return ko1.a((String) value);
            case 5:
                return kt0.a((String) value);
            case 6:
                return kv0.a((String) value);
            case 7:
                return l21.a(value);
            case 8:
                return l61.a(value);
            case 9:
                return l61.b(value);
            case 10:
                return l61.c(value);
            case 11:
                return lc1.a(value);
            case 12: {
                CharSequence r;
                // Kind 12 follows the same rule as kind 0: null goes to lh0.a, and anything else
                // throws ClassCastException.
                if (value == null) {
                    r = lh0.a(null);
                } else {
                    ValueDispatcher.throwClassCast();
                    r = null;
                }
                return r;
            }
            case 13:
                return lh1.a(value);
            case 14:
                return lj1.a((hq0) value);
            case 15:
                return lj1.a((h91) value);
            case 16:
                return lj1.b((hq0) value);
            case 17:
                return lj1.b((h91) value);
            case 18:
                return ll1.a(value);
            case 19:
                return ll1.b(value);
            case 20:
                return ll1.c(value);
            case 21:
                return ll1.d(value);
            case 22:
                return ll1.e(value);
            case 23:
                return m42.a((Map.Entry) value);
            case 24:
                // Kinds 24 to 28 share the me1 helpers, so the cast decides the overload: 24 and
                // 25 take h91, 26 hq0, 27 hj1 and 28 sk1.
                return me1.a((h91) value);
            case 25:
                return me1.b((h91) value);
            case 26:
                return me1.a((hq0) value);
            case 27:
                return me1.a((hj1) value);
            case 28:
                return me1.a((sk1) value);
            default:
                return me1.a(value);
        }
    }
}
