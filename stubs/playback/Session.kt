package playback

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): a playback session and its current item. */
open class Session(@JvmField var currentItem: Any? = null) {
    fun current(): Any? = currentItem
}
