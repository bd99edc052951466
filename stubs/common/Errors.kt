package common

/** Stand-in for a shrinker-outlined throw helper under this name (not in the tree): throws without a message. */
object Errors {
    @JvmStatic
    fun illegalArgument() {
        throw IllegalArgumentException()
    }

    @JvmStatic
    fun assertionError() {
        throw AssertionError()
    }
}
