package com.talderex.isometricviewer.engine

import android.content.Context
import org.json.JSONObject

/** The engine's resources, reduced to the block palette that the add-on export checks (the engine part holds the whole). */
class ResourcesManager {
    private val nameIdMap = HashMap<String, Int>()

    /** Loads the asset palette.json ({"palette": [{"name", "id"}...]}) once. */
    @Synchronized
    fun initialize(context: Context) {
        if (nameIdMap.isNotEmpty()) return
        val text = context.assets.open("palette.json").bufferedReader().use { it.readText() }
        val palette = JSONObject(text).optJSONArray("palette") ?: return
        for (index in 0 until palette.length()) {
            val entry = palette.getJSONObject(index)
            nameIdMap[entry.getString("name")] = entry.getInt("id")
        }
    }

    @Synchronized
    fun nameIdMapIsEmpty(): Boolean = nameIdMap.isEmpty()
}
