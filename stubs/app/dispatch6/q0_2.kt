package app.dispatch6

/** Stand-in for the standard library's argument and state failures under a shrunk name no file holds: b refuses an argument, d a state. */
object q0_2 {
    @JvmStatic
    fun b(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun d(message: String): Nothing = throw IllegalStateException(message)
}
