package um

import java.io.FileNotFoundException
import java.io.IOException

/** Stand-in for a shrunk helper of the coroutine and storage libraries under a name no jar has: the members called. */
object a2 {
    /** The error for a file that could not be opened for writing, naming its folder. */
    @JvmStatic
    fun F(parent: String?, cause: FileNotFoundException): IOException =
        IOException("Unable to write the file: its folder $parent may be missing", cause)

    /** The media player's incoming RTP address: any local interface on the given port (0 picks a free one). */
    @JvmStatic
    fun q(port: Int): java.net.InetSocketAddress = java.net.InetSocketAddress(port)
}
