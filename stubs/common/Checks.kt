package common

/** Stand-in for a shrinker-outlined throw helper under this name (not in the tree): a null value with a message. */
object Checks {
    @JvmStatic
    fun nullPointer(message: String?) {
        throw NullPointerException(message)
    }
}
