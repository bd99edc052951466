package app.ui

import android.widget.EditText

/** A text field's clear-text end icon of a UI library, under the shrunk name the tree gives it (its class is not in the tree): the field and its reset. */
open class ActionRequest(@JvmField var inputField: EditText?) {
    /** Hides the clear icon again once the field is empty. */
    open fun reset() {
        inputField?.error = null
    }
}
