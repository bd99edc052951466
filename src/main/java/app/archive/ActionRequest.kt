package app.archive

import java.util.concurrent.Executors

/** Runs archive jobs one at a time off the main thread. */
object ActionRequest {
    private val executor = Executors.newSingleThreadExecutor()

    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
