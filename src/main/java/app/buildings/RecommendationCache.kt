/*
 * Keeps recommendation responses on disk, each in a file named from a digest of its key, with the
 * file's modification time as the entry's timestamp. store writes through a temp file renamed into
 * place, then deletes files in comparator order until the .json total fits 5 MiB. load returns
 * text only for entries within the size limit and age window. Both methods lock one companion
 * object, so all instances in the process are serialized.
 */
package app.buildings

import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * Size-limited on-disk cache of recommendation responses, one JSON file per SHA-256 of the key.
 */
class RecommendationCache internal constructor(private val directory: File, private val maxEntryBytes: Int) {
    fun fileFor(s: String): File {
        val instance = MessageDigest.getInstance("SHA-256")
        val bs = instance.digest(s.toByteArray(Charsets.UTF_8))
        // Each digest byte is turned into text and the pieces concatenated, so equal keys always
        // map to the same name.
        return File(this.directory, bs.joinToString("", transform = ParseFunction(6) as (Byte) -> CharSequence) + ".json")
    }

    @Throws(IOException::class)
    fun store(lastModified: Long, key: String, content: String) {
        synchronized(lock) {
            val bytes = content.toByteArray(Charsets.UTF_8)
            // Content over the instance limit or 5,242,880 bytes is silently skipped, with no
            // exception.
            if (bytes.size > this.maxEntryBytes || bytes.size > 5242880L) {
                return
            }
            this.directory.mkdirs()
            val file = this.fileFor(key)
            // Writing a temp file and renaming means readers never see a half-written entry; the
            // .tmp suffix keeps it out of the .json totals.
            val createTempFile = File.createTempFile("rec-", ".tmp", this.directory)
            try {
                createTempFile.writeBytes(bytes)
                if (!createTempFile.renameTo(file)) {
                    throw IllegalStateException("Cannot commit recommendation cache")
                }
                // load measures age against this supplied time, not the write time.
                file.setLastModified(lastModified)
                var total = (this.directory.listFiles() ?: emptyArray())
                    .filter { it.extension == "json" }
                    .sumOf { it.length() }
                val cachedFiles = (this.directory.listFiles() ?: emptyArray())
                    .filter { it.extension == "json" }
                // Evict in comparator order while the cache exceeds its total budget.
                for (cachedFile in cachedFiles.sortedWith(SortComparator(2))) {
                    // Only successful deletes reduce the total, so after a failed delete eviction
                    // moves on to the next file.
                    if (total > 5242880L) {
                        val length = cachedFile.length()
                        if (cachedFile.delete()) {
                            total -= length
                        }
                    }
                }
            } finally {
                // After a successful rename the temp path is gone and this does nothing; after a
                // failure it removes the leftover.
                createTempFile.delete()
            }
        }
    }

    fun load(now: Long, maxAge: Long, key: String): String? {
        synchronized(lock) {
            val file = this.fileFor(key)
            // Entries larger than maxEntryBytes are ignored.
            if (file.isFile && file.length() <= this.maxEntryBytes.toLong()) {
                val l2 = now - file.lastModified()
                // Age must lie in 0..maxAge: with now 10000, lastModified 4000 and maxAge 5000 the
                // age is 6000 and null is returned; a future timestamp also gives null.
                if (0L <= l2 && l2 <= maxAge) {
                    // Read errors yield null rather than an exception.
                    return runCatching { file.readText() }.getOrNull()
                }
            }
            return null
        }
    }

    companion object {
        private val lock = Any()
    }
}
