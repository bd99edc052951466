package app.buildings

import android.content.Context
import kotlin.coroutines.Continuation

/** The offline save's release (saveBuildingCoroutine, kind 2), run however the save ends: the download workspace of [flowId] goes. */
class StreamCallback(
    private val context: Context,
    private val flowId: String,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        BuildingDownloadWorkspace.deleteWorkspace(context.cacheDir, flowId, null)
    }
}
