package com.applovin.impl

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import app.buildings.CategoryBuildingsFragment
import app.buildings.ConnectionState
import app.buildings.MyBuildingsFragment
import app.buildings.SortMode

/**
 * A menu choice handler whose kind picks the screen: 9 the sort of a category page (item 0 most
 * downloaded, 1 newest; kept in "CategoryBuildingsState"), 10 the mode of My buildings (item 0
 * online, 1 offline). The other kinds' owners add theirs.
 */
class w9_2(val kind: Int, val target: Any, val view: Any, val popup: Any) : PopupMenu.OnMenuItemClickListener {
    // engine2: the slots of its cancel listener form that CancelableJob.cancel reads: d the cancel action, or else e the pending
    // work to cancel and f what runs after.
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null

    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        9 -> {
            val fragment = target as CategoryBuildingsFragment
            // A choice from a menu of an earlier view of the page is ignored.
            if (fragment.view === view as View) {
                val mode = if (item.itemId == 1) SortMode.NEW else SortMode.MOST_DOWNLOADED
                fragment.requireContext().getSharedPreferences("CategoryBuildingsState", 0).edit()
                    .putString("sort_mode", mode.name).apply()
                fragment.setSortMode(mode)
            }
            (popup as PopupMenu).dismiss()
            true
        }
        10 -> {
            (target as MyBuildingsFragment).switchMode(if (item.itemId == 1) ConnectionState.OFFLINE else ConnectionState.ONLINE, true)
            (popup as PopupMenu).dismiss()
            true
        }
        else -> error("w9_2: no menu kind $kind")
    }
}
