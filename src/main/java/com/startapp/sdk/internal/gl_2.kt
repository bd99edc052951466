package com.startapp.sdk.internal

import android.content.Context
import app.worlds.StartupManager

/**
 * The app's startup work under this shrunk name. Kind 3: the image startup on StartupManager's worker; once it is done
 * (or failed), the actions queued meanwhile run on the main thread, in order.
 */
class gl_2(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        try {
            StartupManager.initializer.initialize(context)
        } finally {
            val actions = synchronized(StartupManager.lock) {
                StartupManager.initDone = true
                ArrayList(StartupManager.pendingActions).also { StartupManager.pendingActions.clear() }
            }
            actions.forEach { StartupManager.mainHandler.post(it) }
        }
    }
}
