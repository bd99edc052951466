package e6

/** A track's output of the media player's extractor under a renamed name no jar has: the format it was given. */
open class SampleSink(@JvmField val id: Int, @JvmField val type: Int) {
    @JvmField var format: i5.TrackFormat? = null

    fun setFormat(format: i5.TrackFormat) {
        this.format = format
    }
}
