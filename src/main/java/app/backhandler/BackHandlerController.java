package app.backhandler;

import backevent.BackDispatcher;
import dispatch4.ArchiveEntry;

public final class BackHandlerController {
    public final ArchiveEntry backCallback;
    public final BackDispatcher dispatcher;
    public functions.Callback2 supplier;

    /**
     * Both collaborators get this before the constructor returns. supplier stays null until it is
     * assigned.
     */
    public BackHandlerController(BackHandlerInfo info) {
        backCallback = new ArchiveEntry(3, this, false);
        dispatcher = new BackDispatcher(this, info);
    }
}
