package errors

/** Stand-in for a shrinker-outlined throw helper under this name (not in the tree): the message with the value. */
object ErrorHelper {
    @JvmStatic
    fun failWith(value: Any?, message: String) {
        throw IllegalStateException(message + value)
    }
}
