package dispatch6;

import kotlin.jvm.functions.Function0;

/** Stand-in for a shrunk default-value lambda under this name (not in the tree): a composition local with no value given (kind 29, the back handler's registry) defaults to null. */
public final class UiRunnable implements Function0<Object> {
    public final int kind;

    public UiRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return null;
    }
}
