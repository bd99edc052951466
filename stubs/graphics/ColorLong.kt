package graphics

/** Stand-in for the drawing library's packed-size constants (not in the tree): DEFAULT_VALUE is the unspecified size, two NaN floats packed in one long. */
object ColorLong {
    const val DEFAULT_VALUE: Long = 0x7FC000007FC00000L
}
