package n6

import java.nio.ByteBuffer

/** Stand-in for a media decoder's input buffer under a shrunk name no jar has (not served): its data (g). */
open class a_2(@JvmField val g: ByteBuffer)
