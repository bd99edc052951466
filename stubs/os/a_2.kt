package os

/**
 * Stand-in for an HTTP library's URL codec tables under a shrunk name that no jar has: the bytes of letters and
 * digits (a) and of the other characters a URL parameter keeps as they are (e), and the percent form of any other
 * byte (g).
 */
object a_2 {
    @JvmField val a: Set<Byte> = (('a'..'z') + ('A'..'Z') + ('0'..'9')).map { it.code.toByte() }.toSet()
    @JvmField val e: Set<Byte> = "-._~".map { it.code.toByte() }.toSet()
    /** The characters a path segment keeps as well. */
    @JvmField val c: Set<Byte> = "-._~!$&'()*+,;=:@/".map { it.code.toByte() }.toSet()

    @JvmStatic fun g(byte: Byte): String = "%" + "%02X".format(byte.toInt() and 0xFF)
}
