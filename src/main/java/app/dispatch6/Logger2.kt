package app.dispatch6

import android.util.Log

/** The app's log of failed requirements and caught errors (minimal: the members the catalog calls). */
object Logger2 {
    private const val TAG = "Buildings"

    /** A requirement that did not hold. */
    @JvmStatic
    fun b(message: String) {
        Log.e(TAG, message)
    }

    /** A caught error. */
    @JvmStatic
    fun c(message: String, error: Throwable) {
        Log.e(TAG, message, error)
    }

    /** A state that must not happen: fails with IllegalStateException. */
    @JvmStatic
    fun error(message: Any): Nothing = throw IllegalStateException(message.toString())

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun report(message: String) {
        Log.w(TAG, message)
    }
}
