package dispatch

import app.buildings.BuildingsCatalogFragment
import app.buildings.RecommendationHomePage
import com.talderex.buildingsformcpe.BuildingOnline

/**
 * Hands loaded catalog buildings to their page on the main thread (RangeHeaderInitializer kinds 0 and 1): kind 1 a list
 * of buildings, kind 2 a loaded page, whose end also ends the list. A page no longer shown takes nothing.
 */
class UiDelivery(
    private val fragment: BuildingsCatalogFragment,
    private val offset: Long,
    private val etag: String?,
    private val realTotalSize: Int,
    private val value: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        val buildings = if (kind == 2) {
            val page = value as RecommendationHomePage
            if (page.endReached) fragment.loaded = true
            page.items.map { it.building }
        } else {
            (value as List<*>).filterIsInstance<BuildingOnline>()
        }
        fragment.adapter.insertItems(buildings, clear = false)
    }
}
