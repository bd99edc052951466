/*
 * Applies one page of fetched buildings to a BuildingsCatalogFragment as a posted Runnable. Mode 0
 * takes a plain list and drops buildings already in seenKeys; any other mode unwraps a
 * Ref.ObjectRef list and adds every item. Results for a requestId that is no longer active are
 * ignored; otherwise the owner's offset, page, loaded and loading fields are updated, and an empty
 * page may trigger another fetch with the same requestId and sort.
 */
package app.buildings

import android.view.View
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.R
import kotlin.jvm.internal.Ref

class CatalogUpdater(
    private val owner: BuildingsCatalogFragment,
    private val requestId: Long,
    private val payload: Any?,
    private val page: Int,
    private val retryAllowed: Boolean,
    private val sortMode: CatalogSort,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val list = payload as List<BuildingOnline>
                if (owner.isActiveRequest(requestId)) {
                    owner.adapter.reload()
                    // seenKeys.add returning false marks a key already shown, so that building is
                    // dropped.
                    val uniqueItems = ArrayList<BuildingOnline>()
                    for (building in list) {
                        if (owner.seenKeys.add(building.key)) {
                            uniqueItems.add(building)
                        }
                    }
                    if (uniqueItems.isNotEmpty()) {
                        // New items reset owner.page, which counts fetches in a row that brought
                        // nothing new.
                        owner.page = 0
                        owner.adapter.addItems(uniqueItems)
                        // The saved scroll state is restored only once items exist, then cleared
                        // so it applies once.
                        owner.savedListState?.let {
                            owner.layoutManager?.onRestoreInstanceState(it)
                            owner.savedListState = null
                        }
                    }
                    if (page > 0) owner.offset += owner.pageSize
                    if (owner.sortMode == CatalogSort.FOR_YOU || page == 0) owner.loaded = true
                    owner.mainProgressBar.visibility = View.GONE
                    owner.loading = false
                    // Nothing new on this page: fetch the next one, up to a limited number of retries
                    if (retryAllowed && uniqueItems.isEmpty() && page > 0 && owner.page < owner.minPageSize) {
                        // Trace with minPageSize 3: over empty pages owner.page goes 0, 1, 2, 3;
                        // at 3 the refetch stops and, with an empty adapter, the no-matches text
                        // shows.
                        owner.page++
                        owner.loading = true
                        if (owner.adapter.countItems() == 0) owner.mainProgressBar.visibility = View.VISIBLE
                        owner.fetchPage(requestId, sortMode)
                    } else if (owner.adapter.countItems() == 0 && (owner.loaded || owner.page >= owner.minPageSize)) {
                        owner.loaded = true
                        owner.adapter.trackEvent("empty", "no_matches")
                        owner.infoText.setText(R.string.no_buildings_in_category)
                        owner.infoText.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                val list = (payload as Ref.ObjectRef<List<BuildingOnline>>).element
                if (owner.isActiveRequest(requestId)) {
                    // A visible info text when results arrive is logged as a network recovery.
                    if (owner.infoText.visibility == View.VISIBLE) {
                        AppSingleton.analytics.logSimpleEvent("net_recovered_success")
                    }
                    owner.infoText.visibility = View.GONE
                    // Keys are recorded, but items are added without the seenKeys filter.
                    for (building in list) owner.seenKeys.add(building.key)
                    owner.adapter.addItems(list)
                    // offset takes the request's page value directly, where mode 0 advances it by
                    // pageSize.
                    owner.offset = page
                    owner.loading = false
                    // Assigned rather than only set, so a non-FOR_YOU request with page above 0
                    // clears loaded.
                    owner.loaded = owner.sortMode == CatalogSort.FOR_YOU || page == 0
                    if (list.isNotEmpty()) owner.page = 0
                    owner.savedListState?.let {
                        owner.layoutManager?.onRestoreInstanceState(it)
                        owner.savedListState = null
                    }
                    if (retryAllowed && list.isEmpty() && page > 0 && owner.page < owner.minPageSize) {
                        owner.page++
                        owner.loading = true
                        // Unlike mode 0, the progress bar shows on every refetch, not only when
                        // the adapter is empty.
                        owner.mainProgressBar.visibility = View.VISIBLE
                        owner.fetchPage(requestId, sortMode)
                    } else {
                        owner.mainProgressBar.visibility = View.GONE
                        if (owner.adapter.countItems() == 0 && (owner.loaded || owner.page >= owner.minPageSize)) {
                            owner.loaded = true
                            owner.adapter.trackEvent("empty", "no_matches")
                            owner.infoText.setText(R.string.no_buildings_in_category)
                            owner.infoText.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
