/*
 * Handles one page of the user's own buildings and picks the next load step. A reply is dropped
 * when the fragment is detached or its generation has moved on, so a late reply from an older load
 * cannot change the list. A successful page appends new "category/key" IDs to buildingIds and
 * chains into the next load. A failure either shows an error with a retry button or just stops the
 * spinner.
 */
package app.buildings

import com.talderex.buildingsformcpe.R

internal class MyBuildingsLoadCallback(
    private val adapter: OnlineBuildingsFragment,
    private val fragment: Int,
    private val my: String?,
    private val buildings: Boolean
) : Function1<Result<SocialPage<AuthoredBuildingRef>>, Unit> {
    override fun invoke(result: Result<SocialPage<AuthoredBuildingRef>>) {
        val list = adapter.buildingIds
        // A newer load changes `generation`, so a reply that carries an older `fragment` value is
        // ignored.
        if (!adapter.isAdded() || fragment != adapter.generation) return
        result.getOrNull()?.let { page ->
            SocialAnalytics.logSuccess("load_my_buildings", "my_buildings")
            // Snapshot of the IDs already listed, so none is appended twice: with list [houses/a]
            // and a page of houses/a and houses/b, only houses/b is appended.
            val caller = list.toHashSet()
            page.items.forEach { building ->
                if (building.published || building.verified) {
                    val category = building.category
                    val key = building.key
                    if (category.isNotBlank() && key.isNotBlank()) {
                        val id = "$category/$key"
                        if (caller.add(id)) list.add(id)
                        // Verified but unpublished buildings are still listed, and are also
                        // recorded in seenIds.
                        if (!building.published && building.verified) adapter.seenIds.add(id)
                    }
                }
            }
            // A cursor equal to `my` counts as no cursor, and having no cursor left turns
            // authorMode on.
            adapter.nextCursor = page.nextCursor.takeIf { it != my }
            adapter.authorMode = adapter.nextCursor == null
            // IDs not yet loaded are paged first; only once loadedCount reaches the list size does
            // it move on to the social or author query.
            if (adapter.loadedCount < list.size) adapter.loadNextPage(fragment)
            else if (adapter.authorMode) adapter.loadSocialBuildings(fragment)
            else adapter.loadAuthorBuildings(fragment, false)
        }
        result.exceptionOrNull()?.let { e ->
            SocialAnalytics.logFailure("load_my_buildings", "my_buildings", e, null)
            // The full error screen with a retry button appears only when `buildings` is set and
            // nothing is shown yet; otherwise existing items stay and loading just stops.
            if (buildings && adapter.adapter.countItems() == 0) {
                if (adapter.isAdded() && fragment == adapter.generation) {
                    adapter.loading = false
                    adapter.loadFinished = true
                    // 8 and 0 are View.GONE and View.VISIBLE.
                    adapter.mainProgressBar.setVisibility(8)
                    adapter.adapter.reload()
                    adapter.adapter.trackEvent("failed", "request_failed")
                    adapter.infoText.setText(R.string.social_load_error)
                    adapter.infoText.setVisibility(0)
                    adapter.loginBtn.setText(R.string.try_again)
                    adapter.loginBtn.setVisibility(0)
                }
            } else {
                adapter.adapter.reload()
                adapter.mainProgressBar.setVisibility(8)
                adapter.loading = false
            }
        }
    }
}
