/*
 * Adapts one callback to three uses chosen by kind, and invoke casts target and value to match
 * that kind. The first secondary constructor fixes kind 2 for a ChunkDownloader, and the second
 * takes the kind from the caller for a catalog fragment. Kinds 0 and 1 just pass their stored
 * offset, etag and size through to UiDelivery.
 */
package app.buildings

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
import dispatch.UiDelivery
import download.ChunkDownloader
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.request.header

/**
 * Shared callback. Kinds 0 and 1 post a loaded result or list to a [BuildingsCatalogFragment] on the UI
 * thread. Any other kind adds the `Range` header for a chunk starting at [offset] and, when an
 * [etag] is known, the `If-Range` and `ETag` headers.
 */
internal class RangeHeaderInitializer private constructor(
    private val kind: Int,
    private val offset: Long,
    private val target: Any,
    private val realTotalSize: Int,
    private val etag: String?
) : Function1<Any?, Unit> {

    /**
     * Always selects the range-header branch.
     */
    constructor(offset: Long, downloader: ChunkDownloader, realTotalSize: Int, etag: String?) :
        this(2, offset, downloader, realTotalSize, etag)

    /**
     * The caller's kind picks between posting a RecommendationHomePage (0) and a plain list (1).
     */
    constructor(fragment: BuildingsCatalogFragment, offset: Long, etag: String?, realTotalSize: Int, kind: Int) :
        this(kind, offset, fragment, realTotalSize, etag)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as BuildingsCatalogFragment
                val result = value as RecommendationHomePage
                // If the fragment has no activity, the result is dropped without delivery.
                fragment.activity?.runOnUiThread(UiDelivery(fragment, offset, etag, realTotalSize, result, 2))
            }
            1 -> {
                val fragment = target as BuildingsCatalogFragment
                val items = value as List<*>
                fragment.activity?.runOnUiThread(UiDelivery(fragment, offset, etag, realTotalSize, items, 1))
            }
            else -> {
                val downloader = target as ChunkDownloader
                val builder = value as RequestBuilder
                val endPosition =
                    minOf(offset + (downloader.config as MediaConfig).chunkSize, realTotalSize.toLong())
                val rangeHeader = "bytes=$offset-$endPosition"

                MolocoLogger.info("ChunkedMediaDownloader", "Adding Range header: $rangeHeader")

                builder.header("Range", rangeHeader)

                // Without an etag, only the Range header is sent.
                etag?.let {
                    MolocoLogger.info("ChunkedMediaDownloader", "Adding If-Range header: $it")
                    builder.header("If-Range", it)
                    MolocoLogger.info("ChunkedMediaDownloader", "Adding ETag header: $it")
                    builder.header("ETag", it)
                }
            }
        }
    }
}
