package gn

/** A listener registration of the realtime database under a renamed name no jar has: the event types it takes and
 * the event it makes from a change. */
interface Subscription {
    fun handles(eventType: Int): Boolean
    fun createEvent(change: ln.NodeChange, query: ln.QueryView): Any?
}
