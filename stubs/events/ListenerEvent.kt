package events

/**
 * Stand-in for the media player's listener event under this name (not in the tree): what to call on one listener.
 * `ListenerEvent(kind)` makes the event of a player state change of that kind, which hands the kind to a listener
 * that is a function of it.
 */
fun interface ListenerEvent {
    fun invoke(listener: Any?)

    companion object {
        operator fun invoke(kind: Int): ListenerEvent = ListenerEvent { listener ->
            @Suppress("UNCHECKED_CAST")
            (listener as? (Int) -> Unit)?.invoke(kind)
        }
    }
}
