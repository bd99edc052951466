package com.talderex.isometricviewer.engine

import android.content.Context
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The GL resources of the engine's renderer: programs and their attribute and uniform locations, set on the GL
 * thread when the surface is created. A location of -1 is one the program lacks. Also the block palette, which
 * lives in the native library: it names a saved building's block ids by it.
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

    /** Loads the asset palette.json ({"palette": [{"name", "id"}...]}) into the native map once. */
    @Synchronized
    fun initialize(context: Context) {
        if (!nameIdMapIsEmpty()) return
        val text = context.assets.open("palette.json").bufferedReader().use { it.readText() }
        val palette = JSONObject(text).optJSONArray("palette") ?: return
        for (index in 0 until palette.length()) {
            val entry = palette.getJSONObject(index)
            addBlockToMap(entry.getString("name"), entry.getInt("id"))
        }
    }

    external fun addBlockToMap(name: String, id: Int)

    external fun nameIdMapIsEmpty(): Boolean

    companion object {
        /** The renderer's resources while its GL surface lives. */
        @JvmField var instanceRef = WeakReference<ResourcesManager>(null)
    }
}

/** The live renderer's resources; there must be one. */
fun currentResourcesManager(): ResourcesManager = checkNotNull(ResourcesManager.instanceRef.get())
