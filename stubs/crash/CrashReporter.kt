package crash

import java.util.concurrent.atomic.AtomicBoolean

/** Stand-in for the crash reporter's core under this name (not in the tree): its controller, the crash handler it may have, and the log store. */
class CrashReporter(val controller: Controller) {
    class Controller(val logs: Logs) {
        var crashHandler: CrashHandler? = null
    }

    class CrashHandler {
        val handlingException = AtomicBoolean(false)
    }

    class Logs(val store: Any?)
}
