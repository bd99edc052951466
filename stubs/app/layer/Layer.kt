package app.layer

import kotlin.math.roundToInt

/** Stand-in for Compose's paint under this name (not in the tree; app/graphics's Painter uses it for its layer): the platform paint with its alpha and colour filter. */
class Layer {
    @JvmField val paint = android.graphics.Paint()

    fun setAlpha(alpha: Float) {
        paint.alpha = (alpha * 255f).roundToInt().coerceIn(0, 255)
    }

    fun setColorFilter(filter: app.paint.Callback2?) {
        paint.colorFilter = filter?.filter
    }
}
