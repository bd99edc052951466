package app.network

/** The event flags recorded for one listener in one iteration. */
class EventFlags {
    val flags = LinkedHashSet<Int>()

    fun record(flag: Int) {
        flags.add(flag)
    }
}

/** Stand-in for the media player's listener holder under this name (not in the tree): the listener, its flags, and whether it was removed or notified. */
class EventListenerEntry(val value: Any?) {
    var removed = false
    var notified = false
    val tracker = EventFlags()
}
