package app.network

/** Stand-in for the media player's listener event under this name (not in the tree): what to call on one listener. */
fun interface EventCallback {
    operator fun invoke(listener: Any?)
}
