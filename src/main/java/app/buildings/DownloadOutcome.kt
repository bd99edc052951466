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
