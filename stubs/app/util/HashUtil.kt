package app.util

/** Stand-in for the hash step the Kotlin compiler writes for a packed value field (not in the tree): the running hash times the factor, plus the value's hash. */
object HashUtil {
    @JvmStatic fun combine(hash: Int, factor: Int, value: Long): Int = hash * factor + value.hashCode()
}
