package viewsize

import android.view.View
import sizing.Dimension

/* Stand-ins for the image loader's view size types under the names the tree uses (no jar has them). */

/** A size in pixels. */
class PixelDimension(@JvmField val px: Int) : Dimension()

/** A size that the view leaves open (wrap content). */
class UndefinedDimension private constructor() : Dimension() {
    companion object {
        @JvmField
        val INSTANCE = UndefinedDimension()
    }
}

/** A width and a height. */
class ResolvedSize(@JvmField val width: Dimension, @JvmField val height: Dimension)

/** Resolves the size of [view]. */
open class SizeResolver(@JvmField val view: View)
