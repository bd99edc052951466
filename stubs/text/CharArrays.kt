package text

/** Stand-in for the standard library's char array helper under this name (not in the tree). */
object CharArrays {
    @JvmStatic
    fun concatToString(chars: CharArray, start: Int, end: Int): String = chars.concatToString(start, end)
}
