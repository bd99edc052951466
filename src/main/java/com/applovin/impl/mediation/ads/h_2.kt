package com.applovin.impl.mediation.ads

import app.archive.ToastHelper
import app.worlds.WorldEntry
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.WorldsListActivity
import java.io.File

/**
 * A merged runnable under a shrunk name. Kind 2, the only one a file starts, ends a world's delete on the UI thread
 * (dispatch7/TaskRunnable kind 19, started by the world settings' delete): the world list takes taps again, a
 * deleted world leaves the list, a failed delete is recorded and reported.
 */
class h_2(
    @JvmField val kind: Int,
    @JvmField val activity: WorldsListActivity,
    @JvmField val failure: Exception?,
    @JvmField val entryDir: File,
    @JvmField val entry: WorldEntry,
    @JvmField val deleted: Boolean,
) : Runnable {
    override fun run() {
        WorldsListActivity.worldExportInProgress.set(false)
        if (activity.isFinishing || activity.isDestroyed) return
        activity.dismissLoadingDialog()
        activity.canClickOnWorld = true
        failure?.let { ToastHelper.recordException(it) }
        if (deleted) {
            activity.worldListAdapter?.let {
                it.worlds.remove(entry)
                it.notifyDataSetChanged()
            }
        } else {
            ToastHelper.show(activity, activity.getString(R.string.error))
        }
    }
}
