/*
 * Resumes each chunk in the list in parallel, one coroutine each on the IO dispatcher, and
 * suspends until all have finished.
 */
package com.startapp.sdk.ads.video.downloader.impl

import com.startapp.sdk.internal.ProgressFile
import com.startapp.sdk.internal.ResumeChunk
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * The first value of each pair is passed on as the index, instead of the pair's place in this
 * list, since the two need not match.
 */
internal suspend fun CoroutineScope.resumeChunks(
    engine: DownloadEngine,
    incompleteIndexed: List<Pair<Int, ResumeChunk>>,
    url: URL,
    progressFile: ProgressFile,
    destFile: File,
    progressFlushBytes: Int,
) = incompleteIndexed
    .map { (chunkIndex, chunk) ->
        async(Dispatchers.IO) {
            engine.resumeChunkJob(
                chunk = chunk,
                url = url,
                progressFile = progressFile,
                destFile = destFile,
                index = chunkIndex,
                progressFlushBytes = progressFlushBytes,
            )
        }
    }
    .awaitAll()
