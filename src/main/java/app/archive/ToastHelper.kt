package app.archive

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.Toast
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talderex.buildingsformcpe.AppSingleton
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

/**
 * The app's reporting helper: crash-report keys, breadcrumbs and non-fatal exceptions (Crashlytics), analytics
 * events and user properties, and a background executor. Only the members that the engine calls.
 */
object ToastHelper {
    private val background: ExecutorService = Executors.newCachedThreadPool()

    private fun analytics() = FirebaseAnalytics.getInstance(AppSingleton.appContext)

    @JvmStatic fun execute(task: Runnable) = background.execute(task)

    /** Runs task on a worker thread (the worlds screens' copies, launches and restores). */
    @JvmStatic fun runInBackground(task: Runnable) = background.execute(task)

    /** A long toast with text. */
    @JvmStatic fun showToast(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_LONG).show()

    /** Tells the user text in a long toast. */
    @JvmStatic fun toast(context: Context, text: String) = showToast(context, text)

    /** A toast to show: kind 0 short, any other kind long. */
    @JvmStatic fun create(kind: Int, context: Context, text: String): Toast =
        Toast.makeText(context, text, if (kind == 0) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)

    /** A toast with text; the icon and the two colours are the styled toast's, which the plain toast leaves out. */
    @JvmStatic fun createCustom(context: Context, text: String, icon: Drawable?, tint: Int, textColor: Int, kind: Int): Toast =
        create(kind, context, text)

    const val WHITE = 0xFFFFFFFF.toInt()
    const val INDIGO = 0xFF3F51B5.toInt()

    /** A crash-report key with its value. */
    @JvmStatic fun record(key: String, value: String) = setCustomKey(key, value)

    @JvmStatic fun setCustomKey(key: String, value: String) = FirebaseCrashlytics.getInstance().setCustomKey(key, value)

    /** A breadcrumb in the crash report. */
    @JvmStatic fun log(message: String) = FirebaseCrashlytics.getInstance().log(message)

    /** A non-fatal exception in the crash report. */
    @JvmStatic fun recordException(error: Throwable) = FirebaseCrashlytics.getInstance().recordException(error)

    @JvmStatic fun report(error: Throwable) = recordException(error)

    @JvmStatic fun reportError(error: Throwable) = recordException(error)

    @JvmStatic fun logError(error: Throwable) = recordException(error)

    @JvmStatic fun logFailure(error: Throwable) = recordException(error)

    @JvmStatic fun logEvent(params: Bundle?, name: String) = analytics().logEvent(name, params)

    @JvmStatic fun logEvent(name: String) = logEvent(null, name)

    @JvmStatic fun setUserProperty(name: String, value: String?) = analytics().setUserProperty(name, value)

    /** Runs task on a worker thread; null when the worker refuses it. */
    @JvmStatic
    fun submit(task: Runnable): Future<*>? = try {
        background.submit(task)
    } catch (error: RejectedExecutionException) {
        null
    }

    @JvmStatic fun post(task: Runnable) { submit(task) }

    /** Reports an error that the user need not act on. */
    @JvmStatic
    fun toast(error: Throwable) {
        Log.w("ToastHelper", error)
    }

    // addon: a short toast (AddonOpenTask)
    @JvmStatic
    fun show(context: android.content.Context, text: String) =
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show()

    // catalog: the download's reporting (BuildingDownloader)
    @JvmStatic fun logException(error: Throwable) = recordException(error)

    @JvmStatic fun startTrace(name: String) = ArchiveRequest(name)
}

/** A timed trace of one operation; when stopped, its name, attributes and duration go to the crash-report log. */
class ArchiveRequest(val name: String) {
    private val startedAt = android.os.SystemClock.elapsedRealtime()
    private val attributes = LinkedHashMap<String, String>()

    fun putAttribute(key: String, value: String) {
        attributes[key] = value
    }

    fun stop() = ToastHelper.log("trace $name ${android.os.SystemClock.elapsedRealtime() - startedAt} ms $attributes")
}
