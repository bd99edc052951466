package app.listeners

import app.network.EventFlags

/** Stand-in for the media player's listener holder under this name (a second copy, not in the tree): the listener, its flags, and whether it was removed or notified. */
class ListenerEntry(val value: Any?) {
    var removed = false
    var notified = false
    val tracker = EventFlags()
}
