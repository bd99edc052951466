package app.buildings

import android.os.Bundle
import java.util.concurrent.ConcurrentHashMap
import com.google.firebase.analytics.FirebaseAnalytics
import com.talderex.buildingsformcpe.AppSingleton

/**
 * The social layer's analytics: one "social_action" event per outcome of an action (follow, like,
 * load a list...) from a screen, with the error's kind on failure. The Once variants report an
 * action, source and result only once per process.
 */
object SocialAnalytics {
    /** The action/source/result keys reported once already. */
    @JvmField
    val successKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    @JvmStatic
    fun logSuccess(action: String, source: String) = log(action, source, "success", null, null)

    @JvmStatic
    fun logFailure(action: String, source: String, error: Throwable?, reason: String? = null) =
        log(action, source, "failure", error, reason)

    @JvmStatic
    fun logSuccessOnce(action: String, source: String) {
        if (first("$action/$source/success")) logSuccess(action, source)
    }

    @JvmStatic
    fun logFailureOnce(action: String, source: String, error: Throwable?, reason: String?) {
        if (first("$action/$source/failure")) logFailure(action, source, error, reason)
    }

    @JvmStatic
    fun track(action: String, source: String, result: String) = log(action, source, result, null, null)

    /** An action without an outcome, such as opening a screen. */
    @JvmStatic
    fun logEvent(action: String, source: String) = log(action, source, "", null, null)

    private fun first(key: String) = successKeys.add(key)

    fun log(action: String, source: String, result: String, error: Throwable?, reason: String?) {
        val params = Bundle()
        params.putString("action", action)
        params.putString("source", source)
        if (result.isNotBlank()) params.putString("result", result)
        (reason ?: error?.message)?.let { params.putString("reason", it.take(100)) }
        error?.let { params.putString("error", it.javaClass.simpleName) }
        val context = AppSingleton.appContext ?: return
        FirebaseAnalytics.getInstance(context).logEvent("social_action", params)
    }
}
