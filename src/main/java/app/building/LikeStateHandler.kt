/*
 * Receives the like-state fetch result for one building card. On failure with shouldRetry set, it
 * posts one new fetch after 3000 ms whose handler has shouldRetry false, so one chain makes at
 * most two attempts. A failure of the second attempt is logged once through SocialAnalytics.
 */
package app.building

import app.buildings.LikeRepository
import app.buildings.LikeState
import app.buildings.SocialAnalytics
import com.talderex.buildingsformcpe.BuildingOnline
import kotlin.jvm.internal.Ref

internal class LikeStateHandler(
    private val fragment: BuildingCardFragment,
    private val busy: Ref.BooleanRef,
    private val shouldRetry: Boolean,
    private val pending: Ref.BooleanRef,
    private val building: BuildingOnline,
    private val likeStateRef: Ref.ObjectRef<LikeState>,
) : (Result<Map<String, LikeState>>) -> Unit {
    override fun invoke(result: Result<Map<String, LikeState>>) {
        // Results are dropped once the fragment has been detached or has lost its view, or while
        // busy is set, so a late fetch cannot overwrite state that a click is changing.
        if (!fragment.isAdded || fragment.view == null || busy.element) {
            return
        }
        val loaded = result.getOrNull()
        when {
            loaded == null && shouldRetry -> fragment.likeBtn.postDelayed({
                LikeRepository.fetchLikeStates(
                    listOf(building),
                    LikeStateHandler(fragment, busy, false, pending, building, likeStateRef),
                )
            }, 3000L)

            // The map type is non-null, so a null here means the fetch failed and exceptionOrNull
            // holds the cause.
            loaded == null -> result.exceptionOrNull()?.let { failure ->
                SocialAnalytics.logFailureOnce(
                    "load_like_state",
                    "single_building",
                    failure,
                    null
                )
            }

            // A successful result is ignored while pending is set. If the map has no entry for
            // this key, the previous state is kept but still redrawn.
            !pending.element -> {
                loaded[building.key]?.let { loadedState ->
                    likeStateRef.element = loadedState
                }
                BuildingCardFragment.updateLikeState(
                    building,
                    fragment,
                    busy,
                    pending,
                    likeStateRef.element
                )
            }
        }
    }
}
