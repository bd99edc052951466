package com.talderex.isometricviewer.engine

import app.worlds.ProgressDialogFragment2

/**
 * Run on the UI thread when an editor operation's native part has finished: the dialog, while it is still the
 * controller's current one, shows the work as complete. [kind] 0 is the cuboid operation, 1 the chunk operation.
 */
class ProgressFinishedTask(
    private val controller: EditorController,
    private val dialog: ProgressDialogFragment2,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (controller.worldFile !== dialog || controller.activity.isDestroyed) return
        dialog.setProgress(100)
    }
}
