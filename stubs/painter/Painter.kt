package painter

import android.graphics.drawable.Drawable

/* Stand-ins for an image loader's Compose painter under the names the tree uses (no jar has them). */

/** The state of an image load: the painter to show meanwhile, if any. */
class LoadingState(@JvmField val painter: Any?)

open class ImagePainter {
    @JvmField var state: LoadingState? = null

    fun updateState(state: LoadingState) {
        this.state = state
    }

    /** A painter of [drawable]: here the drawable itself. */
    fun toPainter(drawable: Drawable): Any = drawable
}
