package com.talderex.isometricviewer.engine

import android.app.Dialog
import java.lang.ref.WeakReference

/** The placement settings dialog while it is open ([parentDialog]), closed with the coordinates dialog it opened. */
object PlacementDialog {
    @JvmField var parentDialog: WeakReference<Dialog>? = null
}
