/*
 * Holds a lookup outcome with status, optional error, host and attempt count; toString labels it
 * Result.
 */
package app.buildings

data class LookupResult2(val successful: Boolean, val notFound: Boolean = false, val status: String, val error: Exception? = null, val host: String = "", val attempts: Int = 1) {
    override fun toString(): String =
        "Result(successful=$successful, notFound=$notFound, status=$status, error=$error, host=$host, attempts=$attempts)"
}
