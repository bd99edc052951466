package f1

/** Stand-in for a geometry value of a library under a shrunk name that no jar has: a point packed in a long (a), x in the high and y in the low 32 bits. */
class b_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic fun b(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
        @JvmStatic fun c(packed: Long): Float = Float.fromBits(packed.toInt())
    }
}
