package hex

/** Stand-in for a library's hex digit table under this name (not in the tree). */
object HexDigits {
    @JvmField
    val DIGITS: CharArray = "0123456789abcdef".toCharArray()
}
