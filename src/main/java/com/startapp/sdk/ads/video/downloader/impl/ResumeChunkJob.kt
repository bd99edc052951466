/*
 * Resumes one partly downloaded chunk by requesting only its remaining bytes and writing them
 * through downloadChunkTo.
 */
package com.startapp.sdk.ads.video.downloader.impl

import com.startapp.sdk.internal.DownloadChunk
import com.startapp.sdk.internal.ProgressFile
import com.startapp.sdk.internal.ResumeChunk
import java.io.File
import java.net.URL

internal fun DownloadEngine.resumeChunkJob(
    chunk: ResumeChunk,
    url: URL,
    progressFile: ProgressFile,
    destFile: File,
    index: Int,
    progressFlushBytes: Int,
) {
    // Continue right after the bytes already written for this chunk.
    val chunkStart = chunk.start.toLong() + chunk.downloaded
    // Chunk end is exclusive, so subtracting one gives the last byte to request; start 0, end
    // 1000, downloaded 400 requests bytes 400 to 999.
    val chunkEnd = chunk.end.toLong() - 1
    val conn = openChunkConnection(url, chunkStart, chunkEnd, progressFile.etag)
    downloadChunkTo(destFile, DownloadChunk(chunk.start, chunk.end, chunk.downloaded), conn, progressFile, index, progressFlushBytes)
}
