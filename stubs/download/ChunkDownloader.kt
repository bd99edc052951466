package download

/**
 * Stand-in for the Moloco SDK's chunked media downloader under the name the tree uses (the SDK's media code is in the
 * tree without it, not served): it keeps its media settings, whose chunk size bounds each range request
 * (app.buildings.RangeHeaderInitializer).
 */
class ChunkDownloader(@JvmField val config: Any?)
