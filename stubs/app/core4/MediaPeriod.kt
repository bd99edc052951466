package app.core4

/** The streaming media period under this name: its data source factory, track loaders, load listener and the source
 * it updates. */
class MediaPeriod(@JvmField val sourceFactory: Any?, @JvmField val listener: Any?, source: StreamSource) {
    @JvmField val loaders = ArrayList<TrackLoader>()
    @JvmField val sourceHolder = SourceRef(source)

    class SourceRef(@JvmField val source: Any?)
}
