/*
 * Fills the offline buildings list for one fragment view. load reads either the saved catalog or a
 * bundled category. It discards the result if the fragment has moved on; otherwise it updates the
 * adapter, its attacher, the usage report and the info message.
 */
package app.buildings.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.talderex.buildingsformcpe.R
import app.buildings.AppUsageTracker
import com.talderex.buildingsformcpe.BuildingOffline
import app.buildings.OfflineCacheLoader
import app.buildings.OfflineCatalog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.archive.ToastHelper

class OfflineCatalogLoader(
    private val fragment: OfflineBuildingsFragment,
    private val context: Context,
    private val requestVersion: Long,
    private val requestKey: Long,
    private val lifecycleOwner: LifecycleOwner,
) {
    suspend fun load() {
        val bundledCategory = fragment.arguments?.getString("bundled_category")
        var items: List<BuildingOffline> = emptyList()
        var ok = true
        // Without a bundled_category argument the saved catalog is used; a failed ensureReady
        // leaves items empty and ok false, which drives the error branches below.
        if (bundledCategory == null) {
            ok = OfflineCatalog.ensureReady(context)
            if (ok) {
                items = OfflineCatalog.loadSaved(context, emptyList()) { true }
            }
        } else {
            // A failing bundled read is recorded and shown as an empty category
            items =
                runCatching {
                    withContext(Dispatchers.IO, OfflineCacheLoader(context, bundledCategory, null, 1) as suspend CoroutineScope.() -> List<BuildingOffline>)
                }.getOrElse { e ->
                    if (e is CancellationException) throw e
                    ToastHelper.recordException(if (e is Exception) e else RuntimeException(e))
                    emptyList()
                }
        }
        // A result is stale if another request has started, the view was rebuilt, or the view
        // lifecycle owner changed; a stale result never touches the adapter.
        if (requestVersion != fragment.requestCounter ||
            requestKey != fragment.viewGeneration ||
            fragment.viewLifecycleOwnerLiveData.value !== lifecycleOwner
        ) {
            return
        }
        val a = fragment.adapter ?: return
        a.items.clear()
        a.items.addAll(items)
        val st = a.attacher
        // Passing ok keeps an empty saved catalog (ok true, 0 items) apart from a read error (ok
        // false, 0 items).
        st.setItemCount(a.items.size, ok)
        if (!ok) {
            st.tracker.finish("failed", "catalog_read_error")
            st.scheduleCheck()
        }
        a.notifyDataSetChanged()
        // Buildings have been applied to the catalog; report success or error depending on read result
        AppUsageTracker.reportCatalogLoad(
            context,
            if (bundledCategory == null) "offline_saved" else "offline_bundled",
            items.size,
            !ok,
            if (ok) null else "catalog_read_error",
            "offline",
        )
        // A read error takes precedence over an empty list; infoMessage is dereferenced with !!,
        // so it must be set whenever this code runs.
        if (!ok) {
            fragment.infoMessage!!.visibility = View.VISIBLE
            fragment.infoMessage!!.text =
                fragment.getString(
                    R.string.offline_catalog_read_error
                )
        } else if (items.isEmpty()) {
            fragment.infoMessage!!.visibility = View.VISIBLE
            fragment.infoMessage!!.text =
                fragment.getString(
                    if (bundledCategory == null) {
                        R.string.my_buildings_offline
                    } else {
                        R.string.no_buildings_in_category
                    }
                )
        } else {
            fragment.infoMessage!!.visibility = View.GONE
        }
    }
}
