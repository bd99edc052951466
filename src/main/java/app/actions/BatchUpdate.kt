/*
 * Acts as a one-argument callback whose behaviour is picked by kind. Kind 0 emits the stored long,
 * and kinds 1 and 2 pass it with the argument to static helpers. Any other kind takes a list of
 * topic operation results. It folds the successful ones into SocialRepository's topic state,
 * recomputes dirty and publishes the state. It then clears syncing and either reports the first
 * error or refreshes. The list is applied only while the repository generation still equals the
 * stored long.
 */
package app.actions

import app.buildings.SocialRepository
import app.buildings.TopicOperationResult
import app.buildings.emitFailure
import app.buildings.refreshForUser
import app.buildings.refreshLocal
import app.buildings.SubscriptionAction
import com.inmobi.media.b8_2
import com.inmobi.media.r_2
import com.ironsource.q6_2
import core.Failure
import events.Emitter

/**
 * For kinds 0 to 2, arg is the value that gets forwarded; otherwise it is the generation compared
 * with SocialRepository.generation.
 */
class BatchUpdate(@JvmField val arg: Long, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg1: Any?): Any? {
        when (kind) {
            0 -> {
                (arg1 as Emitter).emit(EventKeys.longValue, arg)
                return null
            }
            1 -> {
                return q6_2.b(arg, arg1 as q6_2)
            }
            2 -> {
                return r_2.a(arg, arg1 as b8_2)
            }
            else -> {
                val owner = arg
                val items = (arg1 as List<TopicOperationResult>)
                // The generation is read under stateLock. If it has moved on, the batch is stale,
                // so no result is folded in, nothing is published and syncing is left as it is.
                val ownerChanged = synchronized(SocialRepository.stateLock) {
                    owner != SocialRepository.generation
                }
                var state = SocialRepository.currentState()
                // Results carrying an error are skipped. For example, SUBSCRIBE of topic t adds t
                // to desiredTopics and removes it from forcedTopics, while UNSUBSCRIBE removes t
                // from both.
                for (item in items.filter { it.error == null && !ownerChanged }) {
                    val desiredTopics = state.desiredTopics.toMutableSet()
                    val forcedTopics = state.forcedTopics.toMutableSet()
                    when (item.operation.kind) {
                        SubscriptionAction.SUBSCRIBE -> {
                            desiredTopics += item.operation.topic
                            forcedTopics -= item.operation.topic
                        }
                        SubscriptionAction.UNSUBSCRIBE -> {
                            desiredTopics -= item.operation.topic
                            forcedTopics -= item.operation.topic
                        }
                    }
                    state = state.copy(desiredTopics = desiredTopics, forcedTopics = forcedTopics)
                }
                // dirty stays true while desired and applied differ or any forced topic
                // remains. For example, desired {a, b} with applied {a} gives true.
                state = state.copy(dirty = state.desiredTopics != state.appliedTopics || state.forcedTopics.isNotEmpty())
                if (!ownerChanged) SocialRepository.publish(state)
                if (!ownerChanged) {
                    synchronized(SocialRepository.stateLock) {
                        SocialRepository.syncing = false
                    }
                    val error = items.firstNotNullOfOrNull { it.error }
                    if (error != null) {
                        SocialRepository.emitFailure(Failure(error))
                        // The refresh runs only when the signed-in user's id differs from the
                        // state's ownerUid, the state is not dirty and no owner change is pending.
                        val refreshOwner = SocialRepository.auth().current()?.user?.id != state.ownerUid && !state.dirty && state.pendingOwnerUid == null
                        if (refreshOwner) {
                            SocialRepository.refreshForUser(SocialRepository.auth().current()?.user?.id, false)
                        }
                    } else {
                        SocialRepository.refreshLocal()
                    }
                } else {
                    SocialRepository.refreshLocal()
                }
                return Unit
            }
        }
    }
}
