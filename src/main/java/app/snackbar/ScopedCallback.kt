package app.snackbar

import com.google.android.material.snackbar.Snackbar

/** A message bar's callback whose shown bar can be handled by a subclass of its own (MenuDismissListener's hint). */
open class ScopedCallback : Snackbar.Callback() {
    open fun onShownClick(snackbar: Snackbar) {}
}
