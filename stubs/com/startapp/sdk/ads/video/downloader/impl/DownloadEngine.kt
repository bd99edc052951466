package com.startapp.sdk.ads.video.downloader.impl

import com.startapp.sdk.internal.DownloadChunk
import com.startapp.sdk.internal.ProgressFile
import java.io.File
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL

/**
 * Stand-in for the Start.io SDK's video downloader (an ad SDK, not served): opens a byte range of a
 * URL and writes a chunk's bytes at its place in the file, noting its progress.
 */
class DownloadEngine {
    fun openChunkConnection(url: URL, first: Long, last: Long, etag: String? = null): HttpURLConnection {
        val conn = url.openConnection() as HttpURLConnection
        conn.setRequestProperty("Range", "bytes=$first-$last")
        if (etag != null) conn.setRequestProperty("If-Range", etag)
        return conn
    }

    fun downloadChunkTo(
        destFile: File,
        chunk: DownloadChunk,
        conn: HttpURLConnection,
        progressFile: ProgressFile,
        index: Int,
        progressFlushBytes: Int,
    ) {
        var downloaded = chunk.downloaded
        var unflushed = 0
        RandomAccessFile(destFile, "rw").use { out ->
            out.seek(chunk.start + downloaded)
            conn.inputStream.use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    downloaded += n
                    unflushed += n
                    if (unflushed >= progressFlushBytes) {
                        progressFile.update(index, downloaded)
                        unflushed = 0
                    }
                }
            }
        }
        progressFile.update(index, downloaded)
    }
}
