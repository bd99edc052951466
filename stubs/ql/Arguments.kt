package ql

/** A collection library's argument check under a renamed name no jar has. */
object Arguments {
    @JvmStatic
    fun nonNegative(value: Int, name: String): Int {
        if (value < 0) throw IllegalArgumentException("$name cannot be negative but was: $value")
        return value
    }
}
