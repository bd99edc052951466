package app.listeners

/** Stand-in for the media player's listener event under this name (a second copy, not in the tree): what to call on one listener. */
fun interface ListenerCallback {
    operator fun invoke(listener: Any?)
}
