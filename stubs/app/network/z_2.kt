package app.network

/** Stand-in for a media library's parsable byte array under a shrunk name no jar has (not served): its data (a), read position (b) and the readers called. */
class z_2(@JvmField val a: ByteArray) {
    @JvmField var b = 0

    /** An unsigned byte. */
    fun v(): Int = a[b++].toInt() and 0xFF

    /** An unsigned big-endian short. */
    fun A(): Int = (v() shl 8) or v()

    /** An unsigned big-endian int. */
    fun w(): Long = (v().toLong() shl 24) or (v().toLong() shl 16) or (v().toLong() shl 8) or v().toLong()

    /** A UTF-8 encoded long (one to seven bytes); a malformed one is refused. */
    fun B(): Long {
        val first = v()
        var length = 8
        for (bit in 7 downTo 0) {
            if (first and (1 shl bit) == 0) {
                length = 7 - bit
                break
            }
        }
        if (length == 1 || length == 8) throw NumberFormatException("Invalid UTF-8 sequence first byte: $first")
        if (length == 0) return first.toLong()
        var value = (first and ((1 shl (7 - length)) - 1)).toLong()
        for (i in 1 until length) {
            val next = v()
            if (next and 0xC0 != 0x80) throw NumberFormatException("Invalid UTF-8 sequence continuation byte: $next")
            value = (value shl 6) or (next and 0x3F).toLong()
        }
        return value
    }
}
