/*
 * Each helper wraps one platform or library call. Analytics and crash reports use the application
 * context from AppSingleton, so they need no screen.
 */
package utils

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.talderex.buildingsformcpe.AppSingleton

/** The app's short messages to the user, its analytics events and its crash reports. */
object AppUtils {
    @JvmStatic
    fun showMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showLongMessage(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

    /**
     * A notice is shown as a long toast through showLongMessage.
     */
    @JvmStatic
    fun showNotice(context: Context, message: String) = showLongMessage(context, message)

    /**
     * The Bundle comes first here but is passed second to FirebaseAnalytics.logEvent.
     */
    @JvmStatic
    fun logEvent(params: Bundle, name: String) = FirebaseAnalytics.getInstance(AppSingleton.appContext).logEvent(name, params)

    @JvmStatic
    fun logException(error: Throwable) = AppSingleton.recordException(error)
}
