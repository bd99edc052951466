package concurrent

import java.util.concurrent.Executor

/* Stand-ins for a concurrency helper's types under the names the tree uses (no jar has them). */

/** Runs each task on the calling thread. */
class SameThreadExecutor private constructor() : Executor {
    override fun execute(command: Runnable) = command.run()

    companion object {
        @JvmField
        val INSTANCE = SameThreadExecutor()
    }
}

/** The owner a sequential executor reports a rejected task to. */
fun interface ArchiveEntry {
    fun setException(error: Throwable): Boolean
}
