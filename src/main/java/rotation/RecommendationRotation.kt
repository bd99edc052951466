package rotation

import android.content.Context
import app.buildings.RecommendedBuilding
import app.buildings.SubscriptionHelper
import com.talderex.buildingsformcpe.BuildingOnline

/** A recommended building in the order it is shown. */
data class RotatedRecommendation(val building: BuildingOnline)

/**
 * The order in which recommendations are shown (SubscriptionHelper.rotateRecommendations keeps the history):
 * a flow shown before with the same buildings keeps its order; otherwise the buildings shown least recently
 * (lowest history stamp, never shown first) lead, the given order breaking ties.
 */
object RecommendationRotation {
    @JvmStatic
    fun order(candidates: List<BuildingOnline>, counts: Map<String, Long>, previousIds: List<String>): List<RotatedRecommendation> {
        val distinct = candidates.distinctBy { it.key }
        val byKey = distinct.associateBy { it.key }
        if (previousIds.isNotEmpty() && previousIds.size == byKey.size && previousIds.all { it in byKey }) {
            return previousIds.map { RotatedRecommendation(byKey.getValue(it)) }
        }
        return distinct.withIndex()
            .sortedWith(compareBy({ counts[it.value.key] ?: 0L }, { it.index }))
            .map { RotatedRecommendation(it.value) }
    }

    /** Keeps the shown history; its lock serializes the rotations. */
    private val history = SubscriptionHelper()

    /** [candidates] (the first of each key) in the order shown for the flow [flowId], the history updated. */
    @JvmStatic
    fun loadOrCreateRotation(context: Context, flowId: String?, candidates: List<RecommendedBuilding>): List<RecommendedBuilding> {
        val byKey = candidates.distinctBy { it.key }.associateBy { it.key }
        return history.rotateRecommendations(context, flowId, ArrayList(byKey.values.map { it.building }))
            .mapNotNull { byKey[it.building.key.orEmpty()] }
    }
}
