package common

/** Stand-in for a shrinker-outlined throw helper under this name (not in the tree): throws with the message. */
object Throws {
    @JvmStatic
    fun illegalArgument(message: String?) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun illegalState(message: String?) {
        throw IllegalStateException(message)
    }
}
