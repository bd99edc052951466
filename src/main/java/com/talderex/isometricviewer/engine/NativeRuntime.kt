package com.talderex.isometricviewer.engine

/** The engine's native-side state, reduced to what the add-on export calls (the engine part holds the whole). */
object NativeRuntime {
    private val resourcesManager = ResourcesManager()

    @JvmStatic
    fun currentResourcesManager(): ResourcesManager = resourcesManager
}
