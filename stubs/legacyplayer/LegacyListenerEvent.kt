package legacyplayer

import events.ListenerEvent

/** Stand-in for the older media player's listener event under this name (not in the tree): hands the change kind to a listener that is a function of it. */
class LegacyListenerEvent(val kind: Int) : ListenerEvent {
    override fun invoke(listener: Any?) {
        @Suppress("UNCHECKED_CAST")
        (listener as? (Int) -> Unit)?.invoke(kind)
    }
}
