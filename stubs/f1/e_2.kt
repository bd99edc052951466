package f1

/** Stand-in for the UI toolkit's size helpers under a shrunk name no jar has: a packed size (width and height as float bits) is empty when either is not above zero. */
object e_2 {
    @JvmStatic
    fun e(packed: Long): Boolean =
        java.lang.Float.intBitsToFloat((packed ushr 32).toInt()) <= 0f || java.lang.Float.intBitsToFloat(packed.toInt()) <= 0f
}
