package ui.measure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Stand-in for the UI toolkit's empty placement block under this name (no jar has it): places nothing. */
public final class EmptyPlacement implements Function1<Object, Unit> {
    public static final EmptyPlacement INSTANCE = new EmptyPlacement();

    @Override
    public Unit invoke(Object scope) {
        return Unit.INSTANCE;
    }
}
