package yh

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a media track choice with its bitrate [k], its pixel count [l], whether it is within the size limits [g] and the renderer's [j], and the selection settings [h]. */
open class l_2 {
    class Settings {
        @JvmField var y = false
    }

    @JvmField var k = 0
    @JvmField var l = 0
    @JvmField var g = false
    @JvmField var j = false
    @JvmField val h = Settings()

    companion object {
        /** Orders two choices by bitrate and then pixel count. */
        @JvmStatic fun c(first: l_2, second: l_2): Int =
            Integer.compare(first.k, second.k).takeIf { it != 0 } ?: Integer.compare(first.l, second.l)
    }
}
