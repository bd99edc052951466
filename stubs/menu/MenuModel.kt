package menu

import android.view.Menu

/** Stand-in for the app compat menu builder under this name (restricted to the library): a menu passed to the panel callbacks. */
interface MenuModel : Menu
