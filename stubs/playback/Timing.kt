package playback

/* Stand-ins for the media player's flag builder and server time sync under the names the tree uses (no jar has them). */

/** Collects int flags. */
class FlagBuilder(initial: Int) {
    @JvmField var flags = initial

    fun add(flag: Int) {
        flags = flags or flag
    }
}

/** The offset of the server clock from this one, once known. */
object TimeSync {
    @JvmField val LOCK = Any()
    @JvmField var initialized = false
    @JvmField var offsetMs = 0L
}
