package com.talderex.isometricviewer.engine

import android.content.Context
import app.buildings.OfflineCatalog
import com.talderex.buildingsformcpe.BuildingOnline
import kotlin.coroutines.Continuation

/**
 * The offline save's first step (app.buildings.saveBuildingCoroutine, kind 6): whether the offline catalog holds
 * [building] already, under its key or its blocks file (the ids the catalog's entries carry).
 */
class RecommendationsRepository(
    private val context: Context,
    private val building: BuildingOnline,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = OfflineCatalog.runOnIo(context.applicationContext, false) { storage ->
        val buildings = storage.json.optJSONArray("buildings")
        (0 until (buildings?.length() ?: 0)).any {
            buildings!!.optJSONObject(it)?.optString("id").let { id -> id == building.key || id == building.fileBlocksUrl }
        }
    } as Boolean
}
