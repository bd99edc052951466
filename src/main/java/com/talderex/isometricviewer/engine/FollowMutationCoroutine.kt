package com.talderex.isometricviewer.engine

import android.content.Context
import app.buildings.BuildingDownloader
import app.buildings.CatalogOwner
import app.buildings.DownloadFailure
import app.buildings.DownloadResult
import com.talderex.buildingsformcpe.BuildingOnline
import kotlin.coroutines.Continuation

/**
 * The offline save's download (app.buildings.saveBuildingCoroutine): [building]'s zip fetched and unpacked in the
 * workspace of [flowId], its progress told to [progress]; a failed download throws its cause. [owner] is the flow's.
 */
class FollowMutationCoroutine(
    private val progress: st.s_2,
    private val context: Context,
    private val building: BuildingOnline,
    private val flowId: String,
    @JvmField val owner: CatalogOwner,
    @JvmField val completion: Continuation<*>?,
) : suspend () -> DownloadResult {
    override suspend fun invoke(): DownloadResult {
        val download = BuildingDownloader.downloadBuilding(context, building, flowId, true) { progress.invoke(it) }
        if (download is DownloadFailure) throw download.cause
        return download as DownloadResult
    }
}
