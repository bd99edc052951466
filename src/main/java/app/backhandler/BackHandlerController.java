/*
 * Bundles what one back handler needs: an ArchiveEntry callback and a BackDispatcher, both created
 * in the constructor with a reference back to this controller, plus mutable supplier and callback
 * slots that are set afterwards.
 */
package app.backhandler;

import backevent.BackDispatcher;
import dispatch4.ArchiveEntry;

public final class BackHandlerController {
    public final ArchiveEntry backCallback;
    public final BackDispatcher dispatcher;
    public functions.Callback2 supplier;
    /** Run on a back press (set by ThunkInvoker's kind 22). */
    public kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public BackHandlerController(BackHandlerInfo info) {
        backCallback = new ArchiveEntry(3, this, false);
        dispatcher = new BackDispatcher(this, info);
    }
}
