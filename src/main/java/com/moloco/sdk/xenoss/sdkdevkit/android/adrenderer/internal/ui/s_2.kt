package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import app.buildings.SocialRepository
import app.buildings.refresh

/**
 * A merged job of the app under the ad SDK's short name; kind 5 (the push-topic sync's queue): the signed-in user's
 * topics are read again ([flag]: all subscribed again afterwards).
 */
class s_2(private val flag: Boolean, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        SocialRepository.refresh(SocialRepository.auth().currentUser?.uid, flag)
        return Unit
    }
}
