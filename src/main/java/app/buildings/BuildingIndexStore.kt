package app.buildings

import android.content.Context
import android.os.Handler
import android.os.Looper

/** What a catalog page's counter sync reports: whether the install counters changed. */
fun interface CatalogCallback {
    fun onResult(updated: Boolean)
}

/** The catalog page whose install counters a sync asks for (runCounterSync). */
data class CounterSyncRequest(
    val channel: String,
    val sortCode: String,
    val secondarySort: String,
    val category: String,
    val limit: Int,
    val offset: Int,
    val minRating: Int,
    val maxAgeMs: Int,
    val dayId: Int,
)

/** The catalog's index of buildings kept on the device, with the main thread's handler its callbacks go through. */
object BuildingIndexStore {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Asks for the install counters of [request]'s page counted outside this app. The catalog API serves no counter
     * sync (the stand-in server has none), so no counter changes: false.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun requestExternalInstallCounterSync(context: Context, force: Boolean, request: CounterSyncRequest): Boolean = false
}
