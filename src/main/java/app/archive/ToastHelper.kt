package app.archive

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

/** The app's background worker and its error reports (only the members called). */
object ToastHelper {
    private val worker: ExecutorService = Executors.newCachedThreadPool()

    /** Runs task on a worker thread; null when the worker refuses it. */
    @JvmStatic
    fun submit(task: Runnable): Future<*>? = try {
        worker.submit(task)
    } catch (error: RejectedExecutionException) {
        null
    }

    /** Reports an error that the user need not act on. */
    @JvmStatic
    fun toast(error: Throwable) {
        Log.w("ToastHelper", error)
    }

    /** Runs task on a worker thread. */
    @JvmStatic
    fun execute(task: Runnable) {
        worker.execute(task)
    }

    /** Reports an error that was handled, for the crash reports. */
    @JvmStatic
    fun report(error: Throwable) {
        Log.w("ToastHelper", error)
    }
}
