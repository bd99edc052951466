package fv

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

/**
 * Stand-in for okio's class loader resource file system (internal to okio, a shrunk name here): the class loader it
 * reads (d), the file system its roots are on (e) and the root path (g).
 */
class g_2(@JvmField val d: ClassLoader, @JvmField val e: FileSystem) {
    companion object {
        @JvmField val g: Path = "/".toPath()
    }
}
