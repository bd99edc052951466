/*
 * A one-argument callback holding a list: it casts its argument to n82 and passes both to the w23
 * method chosen by kind, which is c for 0, d for 1, a for 2 and b for any other kind.
 */
package app.dispatch6;

import java.util.ArrayList;
import java.util.List;

import yads.n82;
import yads.w23;

/** Dispatcher bridge for yads.w23. */
public final class ListPredicate implements kotlin.jvm.functions.Function1 {
    /**
     * Typed as List, but it only ever holds the ArrayList given to the constructor.
     */
    public final List items;
    public final int kind;
    public ListPredicate(ArrayList items, int kind) { this.kind = kind; this.items = items; }

    @Override public final Object invoke(Object p0) {
        switch (kind) {
            case 0: return w23.c(items, (n82) p0);
            case 1: return w23.d(items, (n82) p0);
            case 2: return w23.a(items, (n82) p0);
            default: return w23.b(items, (n82) p0);
        }
    }
}
