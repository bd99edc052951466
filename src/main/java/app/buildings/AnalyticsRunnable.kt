package app.buildings

import com.talderex.buildingsformcpe.AppSingleton

/** Sends the queued analytics events once an analytics instance is attached. */
class AnalyticsRunnable(private val telemetry: AppTelemetry) : Runnable {
    override fun run() {
        val analytics = AppSingleton.firebaseAnalytics
        val events = synchronized(AppSingleton.eventsLock) {
            val drained = if (analytics == null) emptyList() else AppSingleton.pendingEvents.toList()
            if (analytics != null) AppSingleton.pendingEvents.clear()
            AppSingleton.eventsFlushScheduled = false
            drained
        }
        for (event in events) {
            // Events that bypass the remote config are sent whatever the sampling says.
            if (event.bypassRemoteConfig || AnalyticsSampling.isEventAllowed(event.eventName)) {
                analytics!!.logEvent(event.eventName, event.params)
            }
        }
    }
}
