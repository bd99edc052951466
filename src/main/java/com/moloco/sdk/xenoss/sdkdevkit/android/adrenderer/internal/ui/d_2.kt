package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import app.buildings.SocialRepository
import app.buildings.refresh

/**
 * A merged job of the app under the ad SDK's short name, run on the push-topic queue; kind 1 (a profile left without a
 * name, before the sign-out): the push topics leave the signed-in user (the state keeps no owner and no wanted topics,
 * the sync unsubscribes the rest) and [callback] is handed the Result.
 */
class d_2(private val callback: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val outcome = runCatching { SocialRepository.refresh(null, false) }
        SocialRepository.complete(callback, outcome)
        return Unit
    }
}
