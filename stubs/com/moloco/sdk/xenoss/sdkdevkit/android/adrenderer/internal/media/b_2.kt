package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Stand-in for the Moloco SDK's media write step under its shrunk name (not served): the media of [url] is written to
 * [file] from what the downloads ([downloads], by url) hold; the stream hears the file's name.
 */
class b_2(
    private val downloads: Map<String, ByteArray>,
    private val url: String,
    private val file: File,
    private val stream: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2,
    private val name: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        file.parentFile?.mkdirs()
        file.writeBytes(downloads[url] ?: ByteArray(0))
        stream.calls.add(name)
    }
}
