package app.archive

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

/** The app's background worker (only the member the add-on export calls). */
object ToastHelper {
    private val worker: ExecutorService = Executors.newCachedThreadPool()

    /** Runs task on a worker thread; null when the worker refuses it. */
    @JvmStatic
    fun submit(task: Runnable): Future<*>? = try {
        worker.submit(task)
    } catch (error: RejectedExecutionException) {
        null
    }
}
