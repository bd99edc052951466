package callbacks

/** Stand-in for a media library's audio sink listener under a renamed package that no jar has: told when a track was released. */
fun interface CompletionSink {
    fun onReleased(settings: audio.SessionRef)
}
