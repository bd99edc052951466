package analytics

import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import com.talderex.buildingsformcpe.AppSingleton

/**
 * The world editor's usage events: each event goes to the app's analytics as "world_editor" with
 * its name, action and label, and counters (taps, drags, removed columns) add up over the session
 * and go with the next event.
 */
class Analytics {
    val counters = LinkedHashMap<String, Int>()

    /** The time source of the events (the ad SDK's revenue providers take it too: SwitchedLambda kind 10). */
    @JvmField
    val clock = timing.Clock()

    /** The editor's first ready frame is reported once. */
    @JvmField
    val readySent = AtomicBoolean()

    @JvmOverloads
    fun logEvent(event: String, action: String? = null, label: String? = null, extras: Bundle? = null) {
        val params = Bundle()
        if (extras != null) params.putAll(extras)
        params.putString("event", event)
        if (action != null) params.putString("action", action)
        if (label != null) params.putString("label", label)
        synchronized(counters) {
            for ((name, count) in counters) params.putInt(name, count)
            counters.clear()
        }
        AppSingleton.diagnostics.logAnalyticsEvent(params, "world_editor")
    }

    fun increment(counter: String) {
        synchronized(counters) { counters[counter] = (counters[counter] ?: 0) + 1 }
    }

    /** A selection step ([action] of [event]) taken on a pending selection. */
    fun logAction(action: String, event: String) = logEvent(event, action)

    /** [logEvent] under the name the operations use for their outcomes ("committed"...). */
    @JvmOverloads
    fun track(event: String, action: String? = null, label: String? = null, extras: Bundle? = null) =
        logEvent(event, action, label, extras)

    /** A control the user worked (a placement or height button...). */
    fun logControl(control: String) = logEvent("control", "used", control)

    /** A control tapped while it could not be used, and why. */
    fun logUnavailable(control: String, reason: String) = logEvent("unavailable", reason, control)

    companion object {
        /** The call with the defaults left out: a null action, label or extras is not sent. */
        @JvmStatic
        fun logEvent(analytics: Analytics?, event: String, action: String?, label: String?, extras: Bundle?, mask: Int) {
            analytics?.logEvent(event, action, label, extras)
        }

        @JvmStatic
        fun track(analytics: Analytics?, event: String, action: String?, label: String?, extras: Bundle?, mask: Int) =
            logEvent(analytics, event, action, label, extras, mask)

        @JvmStatic
        fun logSelection(analytics: Analytics?, event: String, action: String?, label: String?, extras: Bundle?, mask: Int) =
            logEvent(analytics, event, action, label, extras, mask)
    }
}
