package headers

/** A shrunk class of a library under a renamed package that no jar has: the header names sent once a value. */
object MultiValueHeaders {
    @JvmField val names = setOf("Set-Cookie", "Cookie", "Accept", "Vary")
}
