package com.applovin.impl

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import app.buildings.BuildingsCatalogFragment
import app.buildings.CatalogSort

/**
 * A menu choice handler whose kind picks the screen: 8 the mode of the home feed (MenuClickListener's
 * item ids: 0 best, 1 today, 2 random, 3 new, 4 for you, 5 recent). The other kinds' owners add theirs.
 */
class p9_2(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val kind: Int) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = when (kind) {
        8 -> {
            val fragment = a as BuildingsCatalogFragment
            val mode = when (item.itemId) {
                0 -> CatalogSort.BEST
                1 -> CatalogSort.TODAY
                2 -> CatalogSort.RANDOM
                3 -> CatalogSort.NEW
                4 -> CatalogSort.FOR_YOU
                else -> CatalogSort.RECENT
            }
            // A choice from a menu of an earlier view of the page is ignored.
            if (fragment.view === b as View && mode != fragment.sortMode) {
                (d as TextView).text = item.title
                fragment.sortMode = mode
                fragment.offset = 0
                fragment.reload()
            }
            (c as PopupMenu).dismiss()
            true
        }
        else -> error("p9_2: no menu kind $kind")
    }
}
