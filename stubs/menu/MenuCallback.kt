package menu

import android.view.MenuItem

/** Stand-in for the app compat menu builder's callback under this name (restricted to the library). */
interface MenuCallback {
    fun onItemSelected(menu: MenuModel, item: MenuItem): Boolean

    fun onModeChange(menu: MenuModel)
}
