/*
 * Disables the back callback and the dispatcher of one BackHandlerController together in a single
 * call, so neither is left enabled without the other.
 */
package app.backhandler;

import app.compose.LifecycleOwnerHolder;

public final class BackHandlerDisabler {
    public final BackHandlerController state;

    public BackHandlerDisabler(LifecycleOwnerHolder holder, BackHandlerController state) {
        this.state = state;
    }

    public final void disable() {
        BackHandlerController bS = state;
        bS.backCallback.setEnabled(false);
        bS.dispatcher.setEnabled(false);
    }
}
