/*
 * A callback that receives a Result holding a like-membership snapshot. For each building it
 * resolves a like state and passes it to SocialRepository.recordLikeSyncFailure. If the value from
 * SafeValueReader no longer equals userId, each building gets a "social_auth_changed" error; this
 * is checked before the loop and again per building. A failed read gives each building an error.
 * Otherwise, cloud membership, the building's counts and the cached totals are combined into a
 * retry state. The newer of that state and any pending state is then recorded.
 */
package app.buildings

import com.talderex.buildingsformcpe.BuildingOnline
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap

class SocialMergeAction(
    val userId: String,
    val buildings: ArrayList<BuildingOnline>,
    val authState: kotlin.jvm.internal.i0_2,
    val likeStates: LinkedHashMap<*, *>,
    val pendingCounter: kotlin.jvm.internal.g0_2,
    val onDone: Function1<*, *>,
    val timestamp: Long,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val ownerUid = userId
        val targets = buildings
        val authRef = authState
        val states = likeStates
        val counterRef = pendingCounter
        val callback = onDone
        val startedAt = timestamp
        @Suppress("UNCHECKED_CAST")
        val result = value as Result<LikeMembershipSnapshot?>
        if (SafeValueReader.valueOrNull() != ownerUid) {
            targets.forEach { bld ->
                val key = bld.key.orEmpty()
                val err = IllegalStateException("social_auth_changed")
                SocialRepository.recordLikeSyncFailure(authRef, states, ownerUid, counterRef, callback, bld, key, error = err)
            }
        } else {
            val liked = result.getOrNull()
            targets.forEach { bld ->
                val key = bld.key ?: return@forEach
                if (liked == null) {
                    val error = result.exceptionOrNull()
                        ?: IOException("social_like_membership_read_failed")
                    SocialRepository.recordLikeSyncFailure(authRef, states, ownerUid, counterRef, callback, bld, key, error = error)
                } else {
                    val cloudLiked = liked.likedKeys.contains(key)
                    if (SafeValueReader.valueOrNull() != ownerUid) {
                        val err = IllegalStateException("social_auth_changed")
                        SocialRepository.recordLikeSyncFailure(authRef, states, ownerUid, counterRef, callback, bld, key, error = err)
                    } else {
                        val totals =
                            synchronized(SocialRepository.likeTotalsLock) { SocialRepository.likeTotals[key] }
                        val local = LikeStateResolver.buildRetryState(
                            cloudLiked,
                            bld.likesCount,
                            bld.likesRevision,
                            totals?.count,
                            totals?.revision
                        )
                        val now = System.currentTimeMillis()
                        // pickNewerState compares the locally built state with the pending one for
                        // this user and key, using the callback's start time and the current time.
                        val pending = SocialRepository.pendingState(now, ownerUid, key)
                        SocialRepository.recordLikeSyncFailure(
                            authRef, states, ownerUid, counterRef, callback, bld, key,
                            LikeStateResolver.pickNewerState(local, pending, startedAt, now)
                        )
                    }
                }
            }
        }
        // Always returns Unit; the outcome is delivered only through recordLikeSyncFailure.
        return Unit
    }
}
