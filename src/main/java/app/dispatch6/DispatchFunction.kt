/*
 * Works as one function object that picks a callback by kind and casts receiver and the argument
 * p1 to the types that branch expects. The meaning of index depends on the branch: a progress
 * value in 3, a load generation in 4 and 6, an attempt number in 5, and an insertion position in
 * the fallback. Branches 4 and 6 drop any result whose generation no longer matches the fragment
 * or that arrives after the fragment is detached. Branch 5 checks that the merge context is
 * unchanged, then finishes the merge, polls again, or schedules a retry.
 */
package app.dispatch6

import app.buildings.AppTelemetry
import app.buildings.BuildingCatalogUtils
import app.buildings.CatalogOwner
import app.buildings.OnlineBuildingsFragment
import app.buildings.PendingSocialMerge
import app.buildings.SocialMergeResult
import app.buildings.SocialMergeManager as SocialMergeSync
import app.buildings.SocialMergeStore
import app.buildings.BuildingTaskManager
import app.buildings.UserProfileFragment
import app.dispatch2.CallbackRunnable
import app.dispatch7.ActionRunnable
import com.talderex.buildingsformcpe.SortingActivity
import com.talderex.isometricviewer.engine.CallbackDispatcher2
import com.google.firebase.auth.FirebaseAuth
import java.util.Collections
import yads.ar1
import yads.fz0
import yads.hu0
import yads.z71

/**
 * index, receiver and kind are fixed when the object is built; any kind outside 0..6 takes the
 * list-insertion branch.
 */
class DispatchFunction(@JvmField val index: Int, @JvmField val receiver: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Takes the receiver first and swaps it with index, so both argument orders build the same
     * object.
     */
    constructor(receiver: Any?, index: Int, kind: Int) : this(index, receiver, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> fz0.a(receiver as fz0, index, p1 as ar1)
        1 -> hu0.a(index, receiver, p1 as List<*>)
        2 -> z71.a(receiver as CallbackDispatcher2, index, p1 as Boolean)
        3 -> {
            receiver as CatalogOwner
            p1 as SortingActivity
            // A dialog that is missing or not added is ignored, so progress is set only on an
            // attached dialog.
            val dialog = BuildingTaskManager.findDialog(p1, receiver.ownerSession, receiver.operation)
            if (dialog != null && dialog.isAdded) {
                dialog.setProgress(index)
            }
            Unit
        }
        4 -> {
            receiver as OnlineBuildingsFragment
            p1 as LinkedHashSet<String>
            // A response from an older load carries an index that no longer equals generation, so
            // it is dropped here.
            if (receiver.isAdded && index == receiver.generation) {
                val current = receiver.buildingIds
                val seen = current.toHashSet()
                // Ids are appended in reverse order, skipping ids already present.
                // Existing entries keep their positions.
                for (id in p1.toList().asReversed()) {
                    if (seen.add(id)) {
                        current.add(id)
                    }
                }
                // If the list grew past loadedCount, the next page is loaded; otherwise the
                // no-matches path runs with the same generation.
                if (receiver.loadedCount < current.size) {
                    receiver.loadNextPage(index)
                } else {
                    receiver.showNoMatches(index)
                }
            }
            Unit
        }
        5 -> {
            receiver as PendingSocialMerge
            p1 as Result<SocialMergeResult>
            val mainHandler = SocialMergeSync.mainHandler
            // Two conditions must hold: the stored ticket must still equal receiver, and the value
            // read from FirebaseAuth must equal targetUid. Otherwise the merge finishes as
            // social_merge_context_changed.
            if (SocialMergeStore.loadTicket(SocialMergeStore.INSTANCE) == receiver &&
                    FirebaseAuth.getInstance().d()?.let { it.d.c } == receiver.targetUid) {
                val result = p1.getOrNull()
                val failure = p1.exceptionOrNull() as? yn.e_2
                val authError = BuildingCatalogUtils.isKnownAuthError(failure?.c?.name, failure?.message)
                // Transient errors are retried with exponential backoff, capped at 30 s
                val retryDelay = if (index in 0..4 && !BuildingCatalogUtils.isKnownAuthError(failure?.c?.name, failure?.message)) {
                    if (failure?.c?.name in arrayOf("ABORTED", "CANCELLED", "DEADLINE_EXCEEDED", "INTERNAL", "RESOURCE_EXHAUSTED", "UNKNOWN", "UNAVAILABLE")) {
                        (3000L shl index).takeIf { delay -> delay <= 30_000L } ?: 30_000L
                    } else {
                        null
                    }
                } else {
                    null
                }
                when {
                    result?.merged == true -> SocialMergeSync.finishMerge(p1, receiver, true)
                    result?.pending == true -> mainHandler.postDelayed(ActionRunnable(receiver, 15), 3_000L)
                    p1.isFailure && authError -> SocialMergeSync.finishMerge(p1, receiver, true)
                    p1.isFailure && retryDelay != null -> mainHandler.postDelayed(CallbackRunnable(receiver, index, 13), retryDelay)
                    p1.isFailure -> SocialMergeSync.finishMerge(p1, receiver, false)
                    else -> SocialMergeSync.finishMerge(Result.failure(IllegalStateException("social_merge_result_invalid")), receiver, false)
                }
            } else {
                SocialMergeSync.finishMerge(Result.failure(IllegalStateException("social_merge_context_changed")), receiver, false)
            }
            Unit
        }
        6 -> {
            receiver as UserProfileFragment
            p1 as bn.b_2
            val keys = receiver.buildingKeys
            // The same generation guard as branch 4 applies, so stale snapshots add no keys.
            if (receiver.isAdded && index == receiver.reloadGeneration) {
                // Example: unsorted {u1} and folder f {b1, b2} append unsorted/u1, f/b1 and f/b2,
                // in that order.
                for (build in p1.child("unsorted").getChildren()) {
                    keys.add("unsorted/${build.getKey()}")
                }
                for (folder in p1.getChildren()) {
                    val id = folder.getKey()
                    // Unsorted entries were added above, moderation ones are skipped
                    if (id != "unsorted" && id != "moderation") {
                        for (build in folder.getChildren()) {
                            keys.add("$id/${build.getKey()}")
                        }
                    }
                }
                // The reverse covers the whole buildingKeys list, including any keys present
                // before this call, so the key added last comes first.
                Collections.reverse(keys)
                receiver.loadNextBuildings(index)
            }
            Unit
        }
        else -> (p1 as MutableList<Any?>).addAll(index, receiver as Collection<Any?>)
    }
}
