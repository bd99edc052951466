package qb

import android.content.Context
import android.widget.FrameLayout

/** A shrunk layout helper of a library under a renamed package that no jar has: an empty frame for an ad. Made with
 * a kind (13: app.common.EdgeToEdgeHelper.createImageCache's memory cache), it is a merged class's instance. */
class c_2(@JvmField val kind: Int) {
    companion object {
        @JvmStatic fun j(context: Context, options: Any?): FrameLayout = FrameLayout(context)
    }
}
