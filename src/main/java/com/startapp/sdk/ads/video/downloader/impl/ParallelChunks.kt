/*
 * Starts one coroutine per chunk on the IO dispatcher, each running parallelChunkJob against the
 * same destination and progress files, then suspends until all of them finish.
 */
package com.startapp.sdk.ads.video.downloader.impl

import com.startapp.sdk.internal.DownloadChunk
import com.startapp.sdk.internal.ProgressFile
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Each chunk's position in the list becomes its index, so the chunk at position 0 is the one given
 * chunk0Connection; results come back in chunk order.
 */
internal suspend fun CoroutineScope.parallelChunks(
    engine: DownloadEngine,
    chunks: List<DownloadChunk>,
    chunk0Connection: HttpURLConnection,
    url: URL,
    destFile: File,
    progressFile: ProgressFile,
    progressFlushBytes: Int,
) = chunks
    .mapIndexed { i, chunk ->
        async(Dispatchers.IO) {
            parallelChunkJob(
                engine = engine,
                index = i,
                chunk0Connection = chunk0Connection,
                url = url,
                chunk = chunk,
                destFile = destFile,
                progressFile = progressFile,
                progressFlushBytes = progressFlushBytes,
            )
        }
    }
    .awaitAll()
