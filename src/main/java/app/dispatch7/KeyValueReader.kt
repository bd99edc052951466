package app.dispatch7

/** Reads one key of [values]: kind 1 a text (null when absent), kind 2 a whole number (a number or its text). */
class KeyValueReader(private val values: Map<*, *>, private val kind: Int) : (String) -> Any? {
    override fun invoke(key: String): Any? = when (kind) {
        1 -> values[key]?.toString()
        else -> when (val value = values[key]) {
            is Number -> value.toLong()
            is String -> value.trim().toLongOrNull()
            else -> null
        }
    }
}
