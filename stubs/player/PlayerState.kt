package player

import analytics.AnalyticsEvent
import android.os.SystemClock
import events.ListenerEvent

/**
 * Stand-in for the media player's state that its listeners reach (not in the tree): the analytics collector, the
 * current video output and the player's listeners.
 */
class PlayerState {
    val analyticsCollector = AnalyticsCollector()
    var videoOutput: Any? = null
    val listeners = PlayerListeners()

    /** Keeps the analytics events sent, by id. */
    class AnalyticsCollector {
        val events = ArrayList<Pair<Int, AnalyticsEvent>>()

        fun currentEventTime(): Long = SystemClock.elapsedRealtime()

        fun sendEvent(eventTime: Long, eventId: Int, event: AnalyticsEvent) {
            events.add(eventId to event)
        }
    }

    /** The player's listeners: an event is called on each. */
    class PlayerListeners {
        val listeners = ArrayList<Any?>()

        fun sendEvent(eventId: Int, event: ListenerEvent) {
            listeners.toList().forEach { event.invoke(it) }
        }
    }
}
