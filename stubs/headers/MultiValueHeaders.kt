package headers

/**
 * A shrunk class of a library under a renamed package that no jar has: the header names whose values are sent one a
 * line, since a value of theirs (a date) holds a comma and a comma-joined list could not be split again.
 */
object MultiValueHeaders {
    @JvmField val names = setOf("Date", "Expires", "Last-Modified", "If-Modified-Since", "If-Unmodified-Since")
}
