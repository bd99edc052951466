/*
 * Routes a dialog button click to one of ten behaviours chosen by action, casting target to the
 * type that code expects. The button index is forwarded only for codes 2 and 3. Nothing is caught,
 * so a mismatched target throws out of onClick.
 */
package com.velvovik.adapters.exchange.rendering.mraid.methods

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.p1_2
import app.buildings.OnlineBuildingsFragment
import callback.Callback2
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.ImportWorldActivity
import com.talderex.isometricviewer.BackupsListActivity
import com.talderex.isometricviewer.WorldsManagerActivity
import com.talderex.isometricviewer.engine.BuildingPlacer
import com.talderex.isometricviewer.engine.ExportDialogFragment
import com.vungle.ads.internal.presenter.w_2
import com.talderex.isometricviewer.engine.EditorSession
import app.worlds.ProgressDialogFragment
import app.worlds.ProgressDialogFragment2
import yads.xg0

/**
 * Click listener shared by several dialogs; [action] selects what runs on [target].
 */
class DialogActionHandler(@JvmField val target: Any, @JvmField val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(action) {
            // The session task with code 1 runs on a new thread rather than on the thread
            // delivering the click.
            0 -> Thread(EditorSessionTask(target as EditorSession, 1)).start()
            1 -> (target as ExportDialogFragment).markDismissed()
            2 -> xg0.a(target as Callback2, dialog, which)
            3 -> w_2.a(target as w_2, dialog, which)
            4 -> (target as ImportWorldActivity).apply {
                AppSingleton.instance.logEvent(p1_2.a("result", "cancelled"), "mcworld_import_recovery_result")
                finishImport()
            }
            5 -> (target as OnlineBuildingsFragment).apply {
                retryUpgrade()
                mainProgressBar.visibility = View.GONE
            }
            6 -> (target as BackupsListActivity).dialogHandled = true
            // Nothing happens when adCallback is null; its target must be a BuildingPlacer.
            7 -> (target as ProgressDialogFragment).adCallback?.let {
                (it.target as BuildingPlacer).dialogAnswered = true
            }
            8 -> (target as ProgressDialogFragment2).listener?.invoke()
            else -> (target as WorldsManagerActivity).apply {
                val bundle = Bundle()
                bundle.putString("result", "cancelled")
                logEventWithBundle(bundle, "mcworld_import_recovery_result")
            }
        }
    }
}
