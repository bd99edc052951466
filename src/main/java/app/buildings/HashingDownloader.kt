package app.buildings

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest

/** Streams a download into a file while hashing it. */
object HashingDownloader {

    /**
     * Writes [input] to [target] from byte [offset] on (appending when it is not 0), feeding every
     * byte to [digest] and reporting the bytes written so far and [expectedSize] to [onProgress].
     * Returns the digest, or null when the stream held another number of bytes than expected.
     */
    fun streamJar(
        offset: Long,
        expectedSize: Long,
        input: InputStream,
        digest: MessageDigest,
        target: File,
        onProgress: (Long, Long) -> Unit,
    ): ByteArray? {
        var written = offset
        FileOutputStream(target, offset > 0L).use { out ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                out.write(buffer, 0, read)
                digest.update(buffer, 0, read)
                written += read
                onProgress(written, expectedSize)
            }
        }
        return if (written == expectedSize) digest.digest() else null
    }
}
