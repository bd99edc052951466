package checks

/** Stand-in for a library's requirement failure under the name the tree uses (no jar has it): the message with the value. */
object Requirements {
    @JvmStatic
    fun fail(value: Any?, message: String) {
        throw IllegalArgumentException(message + value)
    }
}
