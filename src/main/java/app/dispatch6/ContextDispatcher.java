/*
 * Defers one of five we0 static calls on a stored context and we0 owner until invoke(), with kind
 * choosing the call.
 */
package app.dispatch6;

import android.content.Context;

import yads.we0;

public final class ContextDispatcher implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Context context;
    public final we0 owner;

    /**
     * This constructor fixes kind to 4, which reaches the default branch, so invoke() calls
     * we0.a(owner, context) with the argument order reversed compared with kind 3.
     */
    public ContextDispatcher(we0 owner, Context context) {
        this.kind = 4;
        this.owner = owner;
        this.context = context;
    }

    public ContextDispatcher(Context context, we0 owner, int kind) {
        this.kind = kind;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return we0.d(context, owner);
            case 1:
                return we0.c(context, owner);
            case 2:
                return we0.b(context, owner);
            case 3:
                return we0.a(context, owner);
            default:
                return we0.a(owner, context);
        }
    }
}
