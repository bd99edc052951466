package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/*
 * Stand-ins for the Moloco SDK's VAST player composables (not in the tree; no ad video is played here), in the compiled
 * form its native ad UI calls them (the composer and its change flags last): each records what it was handed.
 */

/** What the player composables were handed. */
object VastPlayerCalls {
    @JvmField val recorded = ArrayList<Any?>()
}

/** The box the native ad's controls are drawn in. */
fun controlsBox(modifier: Any?, alignment: Any?, padding: Any?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) {
    VastPlayerCalls.recorded.add(listOf("controlsBox", modifier, alignment, padding, content, changed, defaults))
}
