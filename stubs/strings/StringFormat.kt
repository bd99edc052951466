package strings

/** A shrunk string helper of a library under a renamed package that no jar has: a message and what follows it. */
object StringFormat {
    @JvmStatic fun concat(message: String, rest: Any?): String = message + rest
}
