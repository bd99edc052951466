/*
 * On dismissal, clears the owner's cuboid dialog and pending cuboid, and logs a cancellation when
 * the settings were not saved.
 */
package com.talderex.isometricviewer.engine

import analytics.Analytics
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class SettingsDismissListener(private val owner: EditorController, private val dialog: AlertDialog, private val saved: Ref.BooleanRef, private val source: String) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        // The identity check means dismissing an older dialog never clears a newer one's state.
        if (owner.cuboidDialog === dialog) { owner.cuboidDialog = null; owner.pendingCuboid = null; if (!saved.element) Analytics.logEvent(owner.analytics, "cuboid_tool", "settings_cancelled", source, null, 24) }
    }
}
