package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Stand-ins for the coroutine library's builders under the name AdUtils uses (no jar has it): they hand on to the real ones. */
object CoroutineHelpers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun withContext(dispatcher: CoroutineDispatcher, block: Any): Any? =
        withContext(dispatcher, block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: Any?, start: Any?, block: Any, flags: Int): Job =
        scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}
