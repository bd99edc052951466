package fv

import java.io.IOException
import okio.BufferedSource
import okio.Path
import okio.Path.Companion.toPath

/**
 * Stand-in for okio's zip reading helpers (internal to okio, a shrunk name here): one central directory entry read
 * from a source (d), the index of entries by path with their parent directories (b), and a hex form of an int (c).
 */
object b_2 {
    private const val CENTRAL_FILE_HEADER_SIGNATURE = 0x2014b50
    private const val MAX_ZIP_ENTRY_AND_ARCHIVE_SIZE = 0xffffffffL
    private const val HEADER_ID_ZIP64_EXTENDED_INFO = 0x1

    @JvmStatic
    fun c(value: Int): String = "0x" + Integer.toHexString(value)

    @JvmStatic
    fun d(source: BufferedSource): i_2 {
        val signature = source.readIntLe()
        if (signature != CENTRAL_FILE_HEADER_SIGNATURE) {
            throw IOException("bad zip: expected ${c(CENTRAL_FILE_HEADER_SIGNATURE)} but was ${c(signature)}")
        }
        source.skip(4)
        val bitFlag = source.readShortLe().toInt() and 0xffff
        if (bitFlag and 1 != 0) throw IOException("unsupported zip: general purpose bit flag=${c(bitFlag)}")
        val compressionMethod = source.readShortLe().toInt() and 0xffff
        source.skip(8) // time, date and CRC
        var compressedSize = source.readIntLe().toLong() and 0xffffffffL
        var size = source.readIntLe().toLong() and 0xffffffffL
        val nameSize = source.readShortLe().toInt() and 0xffff
        val extraSize = source.readShortLe().toInt() and 0xffff
        val commentByteCount = source.readShortLe().toInt() and 0xffff
        source.skip(8) // disk number, internal and external attributes
        var offset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readUtf8(nameSize.toLong())
        if ('\u0000' in name) throw IOException("bad zip: filename contains 0x00")
        var extraLeft = extraSize.toLong()
        while (extraLeft >= 4) {
            val headerId = source.readShortLe().toInt() and 0xffff
            val dataSize = (source.readShortLe().toInt() and 0xffff).toLong()
            extraLeft -= 4 + dataSize
            if (extraLeft < 0) throw IOException("bad zip: truncated header in extra field")
            var dataLeft = dataSize
            if (headerId == HEADER_ID_ZIP64_EXTENDED_INFO) {
                // The 64-bit values stand only for the fields that held the 32-bit maximum, in this order.
                if (size == MAX_ZIP_ENTRY_AND_ARCHIVE_SIZE && dataLeft >= 8) { size = source.readLongLe(); dataLeft -= 8 }
                if (compressedSize == MAX_ZIP_ENTRY_AND_ARCHIVE_SIZE && dataLeft >= 8) { compressedSize = source.readLongLe(); dataLeft -= 8 }
                if (offset == MAX_ZIP_ENTRY_AND_ARCHIVE_SIZE && dataLeft >= 8) { offset = source.readLongLe(); dataLeft -= 8 }
            }
            source.skip(dataLeft)
        }
        source.skip(extraLeft + commentByteCount)
        return i_2("/".toPath() / name, name.endsWith("/"), compressionMethod, compressedSize, size, offset)
    }

    @JvmStatic
    fun b(entries: List<i_2>): Map<Path, i_2> {
        val root = "/".toPath()
        val result = LinkedHashMap<Path, i_2>()
        result[root] = i_2(root, true, 0, -1, -1, -1)
        for (entry in entries.sortedBy { it.a }) {
            if (result.putIfAbsent(entry.a, entry) != null) continue
            var child = entry
            while (true) {
                val parentPath = child.a.parent ?: break
                val parent = result[parentPath]
                if (parent != null) {
                    parent.children.add(child.a)
                    break
                }
                // A directory that has no entry of its own.
                val directory = i_2(parentPath, true, 0, -1, -1, -1)
                result[parentPath] = directory
                directory.children.add(child.a)
                child = directory
            }
        }
        return result
    }
}
