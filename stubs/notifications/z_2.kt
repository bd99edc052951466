package notifications

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

/** The compat activity delegate under a shrunk name that no jar has: its window (n); t closes the action menu a closed submenu belonged to. */
class z_2(@JvmField val n: Window) {
    fun t(menu: MenuBuilder) {
        menu.close(true)
    }
}
