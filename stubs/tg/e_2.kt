package tg

import java.nio.ByteBuffer

/** Stand-in for a subtitle decoder's input buffer under a shrunk name no jar has (not served): its data (f) and flags, j tells whether a flag is set. */
open class e_2(@JvmField val f: ByteBuffer) {
    @JvmField var flags = 0

    fun j(flag: Int): Boolean = flags and flag == flag
}
