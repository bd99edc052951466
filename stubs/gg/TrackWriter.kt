package gg

/** A track's output of the older media extractor under a renamed name no jar has: the format it was given. */
open class TrackWriter(@JvmField val id: Int, @JvmField val type: Int) {
    @JvmField var format: app.dispatch2.MediaFormat? = null

    fun format(format: app.dispatch2.MediaFormat) {
        this.format = format
    }
}
