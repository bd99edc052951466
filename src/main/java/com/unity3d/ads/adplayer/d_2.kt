package com.unity3d.ads.adplayer

import app.buildings.SocialRepository
import app.buildings.scheduleSync

/**
 * A merged job under the ad SDK's shrunk name. Kind 13 (TopicSyncListener): FCM took a subscription to [topic] after the
 * sync it belonged to was replaced (another user, or a newer sync): the state records it as subscribed, so that a sync
 * unsubscribes it again when it is not wanted.
 */
class d_2(@JvmField val topic: String, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        synchronized(SocialRepository.lock) {
            val state = SocialRepository.currentState()
            val applied = state.appliedTopics + topic
            SocialRepository.updateState(state.copy(appliedTopics = applied, dirty = state.desiredTopics != applied || state.forcedTopics.isNotEmpty()))
        }
        SocialRepository.scheduleSync()
        return Unit
    }
}
