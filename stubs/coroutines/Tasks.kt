package coroutines

import functions.BinaryFunction

/*
 * Stand-ins under names no jar has for the coroutine builders and jobs that app/ads2's compiled lambdas call, in the
 * compiled form they call them (the continuation last): each runs its block at once on the calling thread and never
 * suspends, so a job is done when it is handed back.
 */

/** A launched job. */
open class Task {
    @JvmField var active = false
    @JvmField var cancelled = false

    val isActive: Boolean get() = active

    fun cancel(cause: Any?) {
        cancelled = true
        active = false
    }

    fun join(continuation: Any?): Any? = Unit
}

/** A job with a value. */
open class AsyncTask(@JvmField val value: Any?) : Task() {
    fun awaitValue(continuation: Any?): Any? = value
}

class DeferredResult(value: Any?) : AsyncTask(value) {
    fun await(continuation: Any?): Any? = value
}

/** A timed-out wait. */
class TimeoutCancellation : RuntimeException()

object DispatcherHolder {
    @JvmField val defaultDispatcher = scheduling.Dispatcher()
}

object Coroutines {
    private fun run(scope: Any?, block: Any?): Any? = if (block is BinaryFunction) block.invoke(scope, null) else Unit

    @JvmStatic
    fun launchJob(scope: Scope, context: Any?, start: Any?, block: Any?, defaults: Int): Task {
        run(scope, block)
        return Task()
    }

    @JvmStatic
    fun startAsync(scope: Scope, context: Any?, start: Any?, block: Any?, defaults: Int): DeferredResult = DeferredResult(run(scope, block))

    @JvmStatic
    fun awaitAllOf(jobs: List<Any?>, continuation: Any?): Any? = jobs.map { (it as AsyncTask).value }

    @JvmStatic
    fun delayFor(millis: Long, continuation: Any?): Any? = Unit

    /** Runs [block] on the calling thread with the continuation it was handed. */
    @JvmStatic
    fun runWithContext(dispatcher: Any?, block: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (block as Function2<Any?, Any?, Any?>).invoke(null, continuation)
    }
}
