package gg

/** The older media extractor's output under a renamed name no jar has: a track's output by id, made once. */
open class OutputSink {
    @JvmField val tracks = LinkedHashMap<Int, TrackWriter>()

    fun track(id: Int, type: Int): TrackWriter = tracks.getOrPut(id) { TrackWriter(id, type) }
}
