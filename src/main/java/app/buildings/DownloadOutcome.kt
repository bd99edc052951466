package app.buildings

/** What one step of opening an online building ended with (BuildingDownloader): a download, an unpack or a [Failure]. */
interface DownloadOutcome

/** Why a download failed: the building is gone from the catalog, or the failure may pass. */
enum class BlockListItem {
    NOT_FOUND,
    TRANSIENT
}

/** How opening a building ended: the unpacked building ([UnzipSuccess]) or an error ([ErrorResult]). */
abstract class LoadOutcome

/** The building's zip came from the CDN (or its mirror). */
object CdnDownloaded : DownloadOutcome

/** A download that the storage's copy finished, moved into its place (PublishDownloadCallback). */
object Success : DownloadOutcome

/** The zip was unpacked into the workspace. */
object Unzipped : DownloadOutcome

/** The zip did not unpack, but the workspace already holds the building. */
object UnzipSkipped : DownloadOutcome

/** How a building's download ended: ready on disk ([DownloadResult]) or failed ([DownloadFailure]). */
sealed interface DownloadEnd : DownloadOutcome

/** A building ready on disk: its unpacked folder, the format, the zip, whether it came from the cache and whether its zip was cut and salvaged. */
class DownloadResult(
    @JvmField val folder: java.io.File,
    @JvmField val format: String,
    @JvmField val zippedFile: java.io.File,
    @JvmField val fromCache: Boolean = false,
    @JvmField val isMaybeCorrupted: Boolean = false
) : DownloadEnd

/** A download or unpack that failed with [cause]. */
class DownloadFailure(@JvmField val cause: Exception) : DownloadEnd
