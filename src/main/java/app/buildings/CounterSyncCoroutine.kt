/*
 * Runs an install-counter sync for one catalog query and reports on the main handler whether it
 * updated anything.
 */
package app.buildings

import android.content.Context
import app.archive.ToastHelper

internal suspend fun runCounterSync(
    appContext: Context,
    category: String,
    sortCode: String,
    offset: Int,
    limit: Int,
    minRating: Int,
    maxAgeMs: Int,
    dayId: Int,
    channel: String,
    secondarySort: String,
    callback: CatalogCallback,
) {
    var updated = false
    // A thrown exception is logged and leaves the result false, so the callback still fires
    // exactly once.
    try {
        updated = BuildingIndexStore.requestExternalInstallCounterSync(
            appContext.applicationContext,
            false,
            CounterSyncRequest(
                channel,
                sortCode,
                secondarySort,
                category,
                limit,
                offset,
                minRating,
                maxAgeMs,
                dayId,
            ),
        )
    } catch (e: Exception) {
        ToastHelper.logException(e)
    }
    val callbackPayload = updated
    BuildingIndexStore.mainHandler.post { callback.onResult(callbackPayload) }
}
