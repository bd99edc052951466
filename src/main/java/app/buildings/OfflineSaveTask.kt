package app.buildings

import android.content.Context
import android.os.Bundle
import app.dispatch9.SuspendStep
import app.maps.ParamsBuilder
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * The offline save that SubscriptionHelper.saveBuildingOffline runs under BuildingTaskManager: the building is downloaded
 * (its progress in the loading dialog), then [step] keeps it in the offline catalog. The outcome (saved, already_saved,
 * cancelled or failure) is reported once, shared with the caller through [reported]; the dialog closes at the end.
 */
class OfflineSaveTask(
    private val context: Context,
    private val building: BuildingOnline,
    private val step: SuspendStep,
    private val operationId: String,
    private val reported: Ref.BooleanRef,
    private val report: Bundle,
    private val startedAt: Long,
    @JvmField val params: ParamsBuilder,
    @JvmField val completion: Continuation<*>?,
) : suspend (CoroutineScope, CatalogOwner) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, owner: CatalogOwner) {
        val progress = LoadCallback(owner, 0)
        try {
            val download = BuildingDownloader.downloadBuilding(context, building, building.key.orEmpty(), true) {
                progress.accept(it.toLong())
            }
            if (download is DownloadFailure) throw download.cause
            val saved = step(context, building, download as DownloadResult)
            report(if (saved) "saved" else "already_saved", null)
        } catch (e: CancellationException) {
            report("cancelled", null)
            throw e
        } catch (e: Exception) {
            // Only the exception class name is reported, capped at 40 characters.
            report("failure", e.javaClass.simpleName.take(40))
            AppSingleton.recordException(e)
        }
        BuildingTaskManager.complete(owner, progress)
    }

    private fun report(result: String, reason: String?) =
        SubscriptionHelper.reportSaveResult(reported, report, operationId, startedAt, result, reason)
}
