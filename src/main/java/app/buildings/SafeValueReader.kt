package app.buildings

/**
 * The signed-in account's uid, which like states, list ids and merges are kept under; null when nobody is
 * signed in or the sign-in service cannot be reached.
 */
object SafeValueReader {
    @JvmStatic
    fun readOrNull(): String? = ViewSnapshot.readOrNull()

    @JvmStatic
    fun read(): String? = readOrNull()

    @JvmStatic
    fun valueOrNull(): String? = readOrNull()
}
