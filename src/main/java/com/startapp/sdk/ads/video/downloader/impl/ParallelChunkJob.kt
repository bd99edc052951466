package com.startapp.sdk.ads.video.downloader.impl

import com.startapp.sdk.internal.DownloadChunk
import com.startapp.sdk.internal.ProgressFile
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads one chunk of a fresh download. chunk.end is exclusive, so the last byte requested is
 * chunk.end - 1.
 */
internal fun parallelChunkJob(
    engine: DownloadEngine,
    index: Int,
    chunk0Connection: HttpURLConnection,
    url: URL,
    chunk: DownloadChunk,
    destFile: File,
    progressFile: ProgressFile,
    progressFlushBytes: Int,
) {
    // The first chunk reuses the connection that is already open; the others request their own byte range.
    val conn = if (index == 0) chunk0Connection else engine.openChunkConnection(url, chunk.start, chunk.end - 1)
    engine.downloadChunkTo(destFile, chunk, conn, progressFile, index, progressFlushBytes)
}
