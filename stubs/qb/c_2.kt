package qb

import android.content.Context
import android.widget.FrameLayout

/** A shrunk layout helper of a library under a renamed package that no jar has: an empty frame for an ad. */
object c_2 {
    @JvmStatic fun j(context: Context, options: Any?): FrameLayout = FrameLayout(context)
}
