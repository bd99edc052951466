/*
 * Saves an online building for offline use through SubscriptionHelper. It then reports "saved",
 * "already_saved", "cancelled" or "failure" with the same timing arguments and hands control back
 * to BuildingTaskManager.
 */
package app.buildings

import android.content.Context
import android.os.Bundle
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.isometricviewer.engine.FollowMutationCoroutine
import com.talderex.isometricviewer.engine.RecommendationsRepository
import app.actions.LambdaDispatcher
import kotlin.coroutines.cancellation.CancellationException

suspend fun saveBuildingCoroutine(
        fragment: CatalogOwner, context: Context, buildingOnline: BuildingOnline, renderListener: st.s_2,
        categoryId: String, supported: kotlin.jvm.internal.Ref.BooleanRef, startedAt: Bundle, startTime: Long,
        loadTask: (Any?, Any?) -> Any?) {
    try {
        val saveResult = SubscriptionHelper().saveOfflineSuspend(
            RecommendationsRepository(context, buildingOnline, null, 6),
            FollowMutationCoroutine(renderListener, context, buildingOnline, categoryId, fragment, null),
            androidx.room.n_2(buildingOnline, context, null, 29) as suspend (app.buildings.DownloadResult) -> Boolean,
            StreamCallback(context, categoryId, null, 2),
            CatalogOwnerCallback(fragment, 0))
       // The status depends only on saveResult.saved, so an unsaved result is reported as already
       // saved rather than as an error.
       SubscriptionHelper.reportSaveResult(supported, startedAt, categoryId, startTime, if (saveResult.saved) "saved" else "already_saved", null)
        if (saveResult.saved) BuildingTaskManager.markSaved(fragment)
        BuildingTaskManager.finish(fragment, LambdaDispatcher(25, saveResult, loadTask, fragment))
    } catch (e: CancellationException) {
        SubscriptionHelper.reportSaveResult(supported, startedAt, categoryId, startTime, "cancelled", null)
        throw e
    } catch (e: java.lang.Exception) {
       // The only detail reported is the exception's simple class name, cut to 40 characters.
       SubscriptionHelper.reportSaveResult(supported, startedAt, categoryId, startTime, "failure", e.javaClass.simpleName.take(40))
        AppSingleton.reportException(e)
        BuildingTaskManager.complete(fragment, LoadCallback(fragment, 3))
    }
}
