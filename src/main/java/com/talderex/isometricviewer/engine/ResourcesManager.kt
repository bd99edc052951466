package com.talderex.isometricviewer.engine

import java.lang.ref.WeakReference

/**
 * The GL resources of the engine's renderer: programs and their attribute and uniform locations, set on the GL
 * thread when the surface is created. A location of -1 is one the program lacks.
 */
class ResourcesManager {
    @JvmField var positionHandle = -1
    @JvmField var textureHandle = -1
    @JvmField var colorHandle = -1
    @JvmField var flatPositionHandle = -1
    @JvmField var flatTextureHandle = -1
    @JvmField var flatColorHandle = -1
    /** Locations of the program that spare-frontend batches draw with, once it is linked. */
    @JvmField var customShaderHandles: ShaderLocations? = null
    @JvmField var rayCameraLoc = -1
    @JvmField var rayEyeLoc = -1

    companion object {
        /** The renderer's resources while its GL surface lives. */
        @JvmField var instanceRef = WeakReference<ResourcesManager>(null)
    }
}

/** The live renderer's resources; there must be one. */
fun currentResourcesManager(): ResourcesManager = checkNotNull(ResourcesManager.instanceRef.get())
