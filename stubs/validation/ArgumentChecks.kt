package validation

/** Stand-in for a library's argument check under the name the tree uses (no jar has it): the message is formatted with String.format. */
object ArgumentChecks {
    @JvmStatic
    fun checkArgument(condition: Boolean, format: String, vararg args: Any?) {
        if (!condition) throw IllegalArgumentException(String.format(format, *args))
    }
}
