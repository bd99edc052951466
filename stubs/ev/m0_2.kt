/*
 * Serves a zip archive read-only through okio's FileSystem API, looking each canonical path up in
 * a prebuilt entry index.
 */
package ev

import fv.i_2
import java.io.FileNotFoundException
import java.io.IOException
import java.util.zip.Inflater
import okio.Buffer
import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.InflaterSource
import okio.Path
import okio.Path.Companion.toPath
import okio.Sink
import okio.Source
import okio.buffer

/**
 * Stand-in for okio's zip file system (its constructor is internal to okio, a shrunk name here): the archive at
 * [zipPath] on [fileSystem], read-only, its entries indexed by path. A file's bytes are read from its local header,
 * stored or inflated.
 */
class m0_2(private val zipPath: Path, private val fileSystem: FileSystem, private val entries: Map<Path, i_2>) : FileSystem() {
    private fun canonical(path: Path): Path = "/".toPath().resolve(path, normalize = true)

    override fun canonicalize(path: Path): Path {
        val canonical = canonical(path)
        if (canonical !in entries) throw FileNotFoundException("$path")
        return canonical
    }

    override fun metadataOrNull(path: Path): FileMetadata? {
        val entry = entries[canonical(path)] ?: return null
        // This stub gives no timestamps, unlike okio's zip file system, which also reports an
        // entry's times.
        return FileMetadata(isRegularFile = !entry.b, isDirectory = entry.b, size = if (entry.b) null else entry.size)
    }

    override fun list(dir: Path): List<Path> = listOrNull(dir) ?: throw IOException("not a directory: $dir")

    override fun listOrNull(dir: Path): List<Path>? = entries[canonical(dir)]?.takeIf { it.b }?.children?.sorted()

    override fun openReadOnly(file: Path): FileHandle = throw UnsupportedOperationException("not implemented yet!")

    override fun openReadWrite(file: Path, mustCreate: Boolean, mustExist: Boolean): FileHandle =
        throw IOException("zip entries are not writable")

    override fun source(file: Path): Source {
        val entry = entries[canonical(file)] ?: throw FileNotFoundException("no such file: $file")
        if (entry.b) throw FileNotFoundException("not a file: $file")
        // The whole compressed entry is read into memory before it is returned, unlike okio, which
        // streams it from the archive.
        val bytes = Buffer()
        fileSystem.openReadOnly(zipPath).use { handle ->
            handle.source(entry.h).buffer().use { source ->
                if (source.readIntLe() != 0x4034b50) throw IOException("bad zip: no local file header at ${entry.h}")
                source.skip(22)
                val nameSize = source.readShortLe().toLong() and 0xffff
                val extraSize = source.readShortLe().toLong() and 0xffff
                source.skip(nameSize + extraSize)
                source.readFully(bytes, entry.compressedSize)
            }
        }
        return when (entry.compressionMethod) {
            0 -> bytes
            8 -> InflaterSource(bytes, Inflater(true))
            else -> throw IOException("unsupported zip: compression method ${entry.compressionMethod}")
        }
    }

    override fun sink(file: Path, mustCreate: Boolean): Sink = throw IOException("zip file systems are read-only")

    override fun appendingSink(file: Path, mustExist: Boolean): Sink = throw IOException("zip file systems are read-only")

    override fun createDirectory(dir: Path, mustCreate: Boolean) = throw IOException("zip file systems are read-only")

    override fun atomicMove(source: Path, target: Path) = throw IOException("zip file systems are read-only")

    override fun delete(path: Path, mustExist: Boolean) = throw IOException("zip file systems are read-only")

    override fun createSymlink(source: Path, target: Path) = throw IOException("zip file systems are read-only")
}
