package firebase;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the crash reporter's uncaught-exception handler under a renamed name (not in the tree): set while a crash is handled. */
public final class CrashHandler {
    public final AtomicBoolean handling = new AtomicBoolean(false);
}
