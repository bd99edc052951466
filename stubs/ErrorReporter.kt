/** Stand-in for the shrunk failure helper of a library's merged classes (root package): throws with the message. */
object ErrorReporter {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
