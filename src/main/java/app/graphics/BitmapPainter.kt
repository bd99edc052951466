package app.graphics

import app.paint.BaseLayer
import app.paint.Callback2
import app.render.RenderScope
import notifications.MathUtils
import app.units.PixelOffset
import app.units.PixelSize
import app.util.HashUtil

/**
 * A [Painter] that draws the given [image] when [onDraw] is executed
 * [srcSize] - Size in pixels of the region of [image] to be drawn
 * [filterQuality] - Sampling algorithm used to draw the image
 */
class BitmapPainter(
    private val image: BaseLayer,
    private val srcSize: Long
) : Painter() {

    /**
     * Subclass-owned alpha, passed straight to drawImage, so the base class never needs a layer
     * for it.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: Callback2? = null
    private var filterQuality: Int = 1
    private val packedSize: Long

    init {
        // srcSize packs the width in the high 32 bits and the height in the low 32 bits
        val width = (srcSize shr 32).toInt()
        val height = (srcSize and 0xffffffffL).toInt()
        // Throws IllegalArgumentException unless both dimensions are non-negative and fit the
        // bitmap. For example, (100 shl 32) or 50 is 100 x 50 and needs a bitmap at least 100 wide
        // and 50 high.
        require(
            0L.toInt() >= 0 &&
                    0L.toInt() >= 0 &&
                    width >= 0 &&
                    height >= 0 &&
                    width <= image.bitmap.width &&
                    height <= image.bitmap.height
        ) { "Failed requirement." }
        packedSize = srcSize
    }

    /**
     * Returning true tells Painter.draw that no layer is needed for alpha.
     */
    override fun setAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun setColorFilter(colorFilter: Callback2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun getIntrinsicSize(): Long = MathUtils.toSize(packedSize)

    /**
     * Alpha and colorFilter are not compared, so painters differing only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BitmapPainter &&
                image == other.image &&
                PixelOffset.isEqual(0L, 0L) &&
                PixelSize.isEqual(
                    srcSize, other.srcSize
                ) &&
                filterQuality == other.filterQuality
    }

    /**
     * Scales the srcSize region to the scope size. For example, a scope of 99.6 x 40.2 gives a
     * destination of 100 x 40.
     */
    override fun onDraw(scope: RenderScope) {
        // Destination size: the scope's float size rounded to whole pixels and packed as width/height
        val dstSize = (Math.round(Float.fromBits((scope.size() shr 32).toInt())).toLong() shl 32) or
                (Math.round(Float.fromBits((scope.size() and 0xffffffffL).toInt())).toLong() and 0xffffffffL)
        scope.drawImage(
            image,
            srcSize = srcSize,
            dstSize = dstSize,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    /**
     * Uses image, srcSize and filterQuality, the fields equals compares, so equal painters hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = image.hashCode() * 31
        result = HashUtil.combine(result, 31, 0L)
        result = HashUtil.combine(result, 31, srcSize)
        result = filterQuality.hashCode() + result
        return result
    }

    override fun toString(): String =
        "BitmapPainter(image=" + image + ", " +
                "srcOffset=" + (PixelOffset.asString(0L)) + ", " +
                "srcSize=" + (PixelSize.asString(srcSize)) + ", " +
                "filterQuality=" + (
                when (filterQuality) {
                    0 -> "None"
                    1 -> "Low"
                    2 -> "Medium"
                    3 -> "High"
                    else -> "Unknown"
                }) +
                ")"
}
