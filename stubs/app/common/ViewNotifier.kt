package app.common

import android.view.View

/** A listener of a library under the shrunk name the tree gives it (its class is not in the tree): told when a view changed. */
fun interface ViewNotifier {
    fun notifyView(view: View)
}
