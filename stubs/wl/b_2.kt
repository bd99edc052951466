package wl

/** The image loader's decode helpers under a shrunk name that no jar has. */
object b_2 {
    /** The scale from src to dst: scale 0 fills (the larger ratio), else fits (the smaller). */
    @JvmStatic
    fun N(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Int): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return if (scale == 0) maxOf(widthPercent, heightPercent) else minOf(widthPercent, heightPercent)
    }
}
