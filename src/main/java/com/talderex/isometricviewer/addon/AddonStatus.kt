package com.talderex.isometricviewer.addon

import com.talderex.isometricviewer.engine.MainActivity

/** Whether the editor can take a building from the catalog now (NativeRuntime.runCatalogInsert). */
abstract class AddonStatus {
    companion object {
        /** Ready once the activity's editor has its world loaded; loading before. */
        @JvmStatic
        fun of(activity: MainActivity): AddonStatus =
            if (activity.worldLoaded && activity.editor != null) AddonReady else AddonLoading
    }
}

object AddonReady : AddonStatus()

object AddonLoading : AddonStatus()
