package app.ui

import android.widget.EditText

/** A password field's show/hide end icon of a UI library, under the shrunk name the tree gives it (its class is not in the tree): the field and its refresh. */
open class PackIdentity(@JvmField var field: EditText?) {
    @JvmField var refreshes = 0

    open fun refresh() {
        refreshes++
    }
}
