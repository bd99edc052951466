package hg

/** The shrinker's outlined build-and-set of a track's format under a renamed name no jar has. */
object FormatWriter {
    @JvmStatic
    fun writeTo(builder: app.dispatch2.MediaFormatBuilder, track: gg.TrackWriter) {
        track.format(app.dispatch2.MediaFormat(builder))
    }
}
