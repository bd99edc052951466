package app.archive

import java.util.concurrent.Executors

/** Runs archive work off the main thread, one task at a time. */
object ActionRequest {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
