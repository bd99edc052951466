/*
 * Static helpers that show long toasts (Toasty styles errors and successes, info uses a plain
 * Toast), log a Firebase Analytics event with no parameters, and pass a throwable on to
 * AppSingleton.recordException.
 */
package support

import android.content.Context
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.talderex.buildingsformcpe.AppSingleton
import es.dmoral.toasty.Toasty

/** The engine's messages to the user (toasts), its analytics events and its crash reports. */
object Feedback {
    /**
     * Call these on a thread with a Looper, such as the main thread, or building the toast fails.
     */
    @JvmStatic
    fun showError(context: Context, message: String) = Toasty.error(context, message, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun showSuccess(context: Context, message: String) = Toasty.success(context, message, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun showInfo(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics, name: String) = analytics.logEvent(name, null)

    @JvmStatic
    fun reportException(error: Throwable) = AppSingleton.recordException(error)
}
