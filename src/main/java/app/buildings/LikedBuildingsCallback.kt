/*
 * Handles the result of loading one batch of liked building cards. Stale results are dropped, and
 * successes become visible adapter items. Their moderation states are queued, and the fragment is
 * told that the page is done.
 */
package app.buildings

import android.view.View
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.isometricviewer.addon.isCompatibleBuildingsShown

internal class LikedBuildingsCallback(
    private val fragment: LikedBuildingsFragment,
    private val requestId: Int,
    private val ids: List<SocialBuildingCardRequest>,
    private val result: ArrayList<List<SocialBuildingCardRequest>>,
    private val page: Int,
    private val offset: Int,
    private val hasMore: Boolean,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val outcome = (value as Result<*>)
        // A detached fragment, a missing view or a newer loadGeneration marks this batch as stale,
        // so it is ignored.
        if (!fragment.isAdded || fragment.view == null || requestId != fragment.loadGeneration) return Unit
        val error = outcome.exceptionOrNull()
        @Suppress("UNCHECKED_CAST")
        val cards = if (error != null) {
            SocialAnalytics.logFailureOnce("load_liked_buildings_batch", "liked_buildings", error, null)
            // A failed batch is logged and treated as empty, so the page still completes.
            emptyMap<Any?, BuildingOnline?>()
        } else {
            outcome.getOrNull() as Map<Any?, BuildingOnline?>
        }
        // Cards keep the order of ids, and ids with no card or a null card are dropped.
        val displayed = ids.mapNotNull { cards[it.buildingKey] }
        val visible = displayed.filterDisplayable(fragment.requireContext().isCompatibleBuildingsShown)
        val moderationStates = SocialRepository.moderationStatesOf(visible)
        fragment.adapter.addItems(visible)
        val adapter = fragment.adapter
        // The queued action gets its own map from toMap().
        val snapshot = moderationStates.toMap()
        adapter.actionQueue.enqueue { adapter.applyModerationStates(snapshot) }
        if (fragment.adapter.countItems() > 0) {
            fragment.progress.visibility = View.GONE
            fragment.empty.visibility = View.GONE
        }
        // The offset grows by the visible count, so 20 plus 3 gives 23. A failed batch passes
        // hasMore as true.
        fragment.onPageLoaded(result, page + 1, requestId, visible.size + offset, hasMore || outcome.isFailure)
        return Unit
    }
}
