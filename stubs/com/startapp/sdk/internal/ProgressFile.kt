package com.startapp.sdk.internal

import java.io.File

/**
 * Stand-in for the Start.io SDK's download progress file (an ad SDK, not served): the server's etag
 * for resuming, and the bytes written for each chunk, saved one line a chunk.
 */
class ProgressFile(private val file: File, val etag: String?) {
    private val written = sortedMapOf<Int, Long>()

    @Synchronized
    fun update(index: Int, downloaded: Long) {
        written[index] = downloaded
        file.writeText(written.entries.joinToString("\n") { "${it.key} ${it.value}" })
    }
}
