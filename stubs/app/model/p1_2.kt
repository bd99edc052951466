package app.model

/** The measurement library's consent helpers under a shrunk name that no jar has. */
object p1_2 {
    /** A setting from the character it is stored as: '+' policy, '0' denied, '1' granted, any other not set. */
    @JvmStatic
    fun e(c: Char): m1_2 = when (c) {
        '+' -> m1_2.POLICY
        '0' -> m1_2.DENIED
        '1' -> m1_2.GRANTED
        else -> m1_2.UNINITIALIZED
    }
}
