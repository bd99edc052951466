package e6

/** The media player's extractor output under a renamed name no jar has: a track's output by id, made once. */
open class TrackSink {
    @JvmField val tracks = LinkedHashMap<Int, SampleSink>()

    fun openTrack(id: Int, type: Int): SampleSink = tracks.getOrPut(id) { SampleSink(id, type) }
}
