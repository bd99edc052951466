package fv

import okio.Path

/**
 * Stand-in for okio's zip entry (internal to okio, a shrunk name here): its path in the archive (a), whether it is a
 * directory (b), compression method, sizes, and its local header's offset (h); [children] are filled by the index.
 */
class i_2(
    @JvmField val a: Path,
    @JvmField val b: Boolean,
    @JvmField val compressionMethod: Int,
    @JvmField val compressedSize: Long,
    @JvmField val size: Long,
    @JvmField val h: Long,
) {
    @JvmField val children = ArrayList<Path>()
}
