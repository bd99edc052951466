/*
 * Handles a failed building load for one of two fragments. Kind 0 reports to
 * OnlineBuildingsFragment and any other kind to UserProfileFragment; the owner must be that type
 * or the cast throws. Each failure of a current generation on an attached fragment is logged once
 * through SocialAnalytics and counted.
 */
package app.buildings

import com.google.android.gms.tasks.OnFailureListener
import com.talderex.buildingsformcpe.BuildingOnline
import kotlin.jvm.internal.Ref

class LoadFailureListener(
    val owner: BaseFragment,
    val generation: Int,
    val counter: Ref.IntRef,
    val pending: List<String>,
    val results: ArrayList<BuildingOnline>,
    val kind: Int
)

: OnFailureListener {
    override fun onFailure(exception: Exception) = when (kind) {
        0 -> {
            val fragment = owner as OnlineBuildingsFragment
            if (fragment.isAdded && generation == fragment.generation) {
                SocialAnalytics.logFailureOnce(
                    "load_authored_building",
                    "my_buildings", exception, null
                )
                // Only the increment that makes the counter equal pending.size posts the finish
                // with the results gathered so far. For example, with 3 pending ids, the third
                // counted call finishes. Stale or detached failures are not counted.
                if (++counter.element == pending.size) fragment.mainHandler.post { fragment.finishLoad(results, generation) }
            }
            Unit
        }
        else -> {
            val fragment = owner as UserProfileFragment
            if (fragment.isAdded && generation == fragment.reloadGeneration) {
                SocialAnalytics.logFailureOnce(
                    "load_author_building",
                    "author_profile", exception, null
                )
                if (++counter.element == pending.size) fragment.mainHandler.post { fragment.finishBuildings(results, generation) }
            }
            Unit
        }
    }
}
