package tasks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** A progress callback handed to a long load; kind 3 stops the load once the scope is cancelled (engine SuspendTask kind 0). */
class TaskRunner(private val scope: CoroutineScope, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(progress: Any?): Any? {
        if (kind == 3) scope.ensureActive()
        return Unit
    }
}
