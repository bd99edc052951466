package app.buildings

/** Reads an upload claim's payload: a map, or nothing. */
object ClaimParser {
    @JvmStatic
    fun toMapOrNull(value: Any?): Map<*, *>? = value as? Map<*, *>
}
