package com.talderex.buildingsformcpe

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.archive.ToastHelper
import app.dispatch7.TaskRunnable

/**
 * Told by the world export chooser (ExportTask) that an app was picked: the export requests of the world handed on
 * are cleaned up off the main thread (TaskRunnable kind 10 finishes the broadcast).
 */
class WorldExportTargetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val world = intent.getStringExtra("editor_saved_world_export") ?: return
        ToastHelper.runInBackground(TaskRunnable(10, context, goAsync(), world))
    }

    companion object {
        /** Read by TaskRunnable kind 10; each world's chooser intent has its own request code (its path's hash). */
        @JvmField
        val requestCode = 0
    }
}
