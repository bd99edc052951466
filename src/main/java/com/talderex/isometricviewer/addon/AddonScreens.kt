package com.talderex.isometricviewer.addon

import com.talderex.isometricviewer.engine.EngineScreen
import com.talderex.isometricviewer.engine.MainActivity

/** Finds the engine screen that runs an editor session (r_2 kind 18). */
object AddonScreens {
    /** The screen the running viewer shows when its editor session is the one [key] names; else null. */
    @JvmStatic
    fun screenFor(key: String): EngineScreen? {
        val activity = MainActivity.instanceRef?.get() ?: return null
        if (activity.editorController?.session?.screenKey != key) return null
        val holder = activity.getSurfaceView().renderer.screenHolder
        return synchronized(holder) { holder.value }
    }
}
