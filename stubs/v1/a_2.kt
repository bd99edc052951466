package v1

/** A shrunk class of a library under a renamed package that no jar has: its failed-check helper. */
object a_2 {
    @JvmStatic fun b(message: String): Nothing = throw IllegalStateException(message)
}
