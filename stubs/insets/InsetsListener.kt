package insets

import android.view.View

/* Stand-ins for the window insets listener and its insets under the names the tree uses (no jar has them). */

/** The insets a view is handed. */
class WindowInsetState(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

fun interface InsetsListener {
    fun applyInsets(view: View, insets: WindowInsetState): WindowInsetState
}
