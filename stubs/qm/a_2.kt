package qm

import android.view.View

/** A drawer accessibility command under a shrunk name that no jar has: acts on the drawer view, true when it did. */
interface a_2 {
    fun h(drawerView: View): Boolean
}
