package app.render

/**
 * Stand-in for Compose's draw scope under this name (not in the tree), over a platform canvas: its layout direction,
 * its size (two float bit patterns, width high), its draw target (the transform, the canvas) and an image draw.
 */
class RenderScope(@JvmField val canvas: android.graphics.Canvas, @JvmField var width: Float, @JvmField var height: Float,
                  @JvmField val layoutDirection: app.units.Direction = app.units.Direction.Ltr) {
    @JvmField val transform: Any = app.transform.MraidWebHost(this)

    fun size(): Long = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)

    fun drawTarget(): RenderScope = this

    fun canvas(): LayerCanvas = LayerCanvas(canvas)

    /** Draws the [srcSize] part of [image] (at its origin) scaled into [dstSize] at the origin; sizes pack two ints, width high. */
    fun drawImage(image: app.paint.BaseLayer, srcSize: Long, dstSize: Long, alpha: Float, colorFilter: app.paint.Callback2?, filterQuality: Int) {
        val paint = app.layer.Layer().also { it.setAlpha(alpha); it.setColorFilter(colorFilter) }.paint
        paint.isFilterBitmap = filterQuality != 0
        canvas.drawBitmap(image.bitmap, android.graphics.Rect(0, 0, (srcSize shr 32).toInt(), srcSize.toInt()),
            android.graphics.Rect(0, 0, (dstSize shr 32).toInt(), dstSize.toInt()), paint)
    }

    /** The canvas's layer steps. */
    class LayerCanvas(private val canvas: android.graphics.Canvas) {
        fun saveLayer(bounds: android.graphics.RectF, paint: app.layer.Layer) {
            canvas.saveLayer(bounds, paint.paint)
        }

        fun restore() {
            canvas.restore()
        }
    }
}
