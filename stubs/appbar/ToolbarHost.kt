package appbar

import android.view.Window

/** Stand-in for app compat's toolbar action bar under the name the tree uses (the library keeps it internal): its toolbar and the window callback menus go to. */
class ToolbarHost(@JvmField val decor: Decor, @JvmField val windowCallback: Window.Callback) {
    /** The decor toolbar: whether its menu is shown. */
    fun interface MenuToolbar {
        fun isMenuShown(): Boolean
    }

    /** The decor toolbar holder. */
    class Decor(@JvmField val toolbar: MenuToolbar)
}
