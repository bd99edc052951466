package common

/** Stand-in for a shrinker-outlined throw helper under this name (not in the tree): a failed requirement or index. */
object Failures {
    @JvmStatic
    fun fail(message: String?) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun indexOutOfBounds(message: String?) {
        throw IndexOutOfBoundsException(message)
    }
}
