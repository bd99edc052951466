package composition;

import runtime.GroupComposer;

/** Stand-in for the UI toolkit's composable lambda under a shrunk name no jar has (not served): a composable body taking two or three arguments, then the composer and its changed flags. */
public interface ComposableBlock {
    Object invoke(Object first, Object second, GroupComposer composer, int changed);

    Object invoke(Object first, Object second, Object third, GroupComposer composer, int changed);
}
