package com.talderex.isometricviewer.engine

import android.content.Context
import org.json.JSONObject

/**
 * The engine's resources, reduced to the block palette that the add-on export needs (the engine part
 * holds the whole). The palette lives in the native library, which names a saved building's block ids by it.
 */
class ResourcesManager {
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
}
