package app.graphics

import app.layer.Layer
import app.paint.Callback2
import app.paint.ColorFactory
import app.render.RenderScope
import app.transform.MraidWebHost
import app.units.Direction

/** Base class for objects which can be drawn. */
abstract class Painter {
    /** Layer temporarily used to apply alpha and color filters */
    private var layerPaint: Layer? = null
    /**
     * True while alpha or the color filter is applied through layerPaint with saveLayer rather
     * than by the subclass.
     */
    private var useLayer = false
    /** Current alpha value of the painter between 0.0 (invisible) to 1.0 (full opaque) */
    private var alpha: Float = 1.0f
    /** Current [Callback2] to be used to tint the drawing */
    private var colorFilter: Callback2? = null

    /**
     * Intrinsic size of the drawing.
     */
    abstract fun getIntrinsicSize(): Long

    /**
     * Called when the layout direction reported by the draw scope changes.
     */
    open fun onLayoutDirectionChanged(direction: Direction) {}

    /**
     * Draws the content of this painter.
     */
    abstract fun onDraw(scope: RenderScope)

    /** Applies the alpha itself; returns true if no layer is needed for it. */
    abstract fun setAlpha(alpha: Float): Boolean

    /** Applies the color filter itself; returns true if no layer is needed for it. */
    abstract fun setColorFilter(colorFilter: Callback2?): Boolean

    /** Current [Direction] as reported by the draw scope */
    private var layoutDirection = Direction.Ltr

    /**
     * Draws the content of this painter.
     * @param size dimension of the region to draw within.
     * @param alpha opacity to draw this painter with, should be between 0.0 (fully transparent) and
     * 1.0 (fully opaque)
     * @param callback2 optional Callback2 to apply to the content when drawn.
     */
    fun draw(scope: RenderScope, size: Long, alpha: Float, callback2: Callback2?) {
        // The subclass is only told about alpha when it changes, so repeated draws at the same
        // alpha do no work.
        if (this.alpha != alpha) {
            if (!setAlpha(alpha)) {
                val paint = layerPaint
                // Full opacity needs no layer. An existing layerPaint is kept for reuse.
                if (alpha == 1.0f) {
                    paint?.setAlpha(alpha)
                    useLayer = false
                } else {
                    // The layer paint is created once, on first need, and shared with the color
                    // filter path.
                    val _paint = paint ?: ColorFactory.createLayer().also {
                        layerPaint = it
                    }
                    _paint.setAlpha(alpha)
                    useLayer = true
                }
            }
            // Cached even when the subclass handled it, so the next call with the same value skips
            // this block.
            this.alpha = alpha
        }

        if (this.colorFilter != callback2) {
            if (!setColorFilter(callback2)) {
                val paint = layerPaint
                if (callback2 == null) {
                    paint?.setColorFilter(null)
                    useLayer = false
                } else {
                    val _paint = paint ?: ColorFactory.createLayer().also {
                        layerPaint = it
                    }
                    _paint.setColorFilter(callback2)
                    useLayer = true
                }
            }
            this.colorFilter = callback2
        }

        val layoutDirection = scope.layoutDirection
        // Starts as Ltr, so the first Ltr draw does not call onLayoutDirectionChanged.
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }

        // size packs two float bit patterns, width high and height low. With a scope 200 wide and
        // a size of 150, dX is 50.
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        val dX = Float.fromBits((scope.size() shr 32).toInt()) - width
        val dY = Float.fromBits((scope.size() and 0xffffffffL).toInt()) - height

        // Shrink the drawing area to the requested size
        (scope.drawTarget().transform as MraidWebHost).moveBounds(0.0f, 0.0f, dX, dY)

        // The finally block undoes the bounds change with the same negated insets, even if onDraw
        // throws.
        try {
            // prevent any floating precision rounding issue by not drawing at all
            // if we don't have any valid area to draw within
            if (alpha > 0.0f && width > 0.0f && height > 0.0f) {
                val didSave = useLayer
                // Restoring in finally keeps the canvas save count balanced if onDraw throws.
                if (didSave) {
                    val _w = width
                    val _h = height
                    val _l = _w.toRawBits().toLong()
                    // 4294967295L is the low 32-bit mask, the same as 0xffffffffL above.
                    val layerSize = (_l shl 32) or (_h.toRawBits().toLong() and 4294967295L)
                    val rect = android.support.v4.media.session.b_2.c(0L, layerSize)
                    val layer = scope.drawTarget()
                    val canvas = layer.canvas()
                    val paint = layerPaint ?: ColorFactory.createLayer().also {
                        layerPaint = it
                    }
                    try {
                        canvas.saveLayer(rect, paint)
                        onDraw(scope)
                    } finally {
                        canvas.restore()
                    }
                } else {
                    onDraw(scope)
                }
            }
        } finally {
            (scope.drawTarget().transform as MraidWebHost).moveBounds(-0.0f, -0.0f, -dX, -dY)
        }
    }
}
