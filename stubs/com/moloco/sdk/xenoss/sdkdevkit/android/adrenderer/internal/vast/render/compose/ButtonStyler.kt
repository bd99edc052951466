package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdRenderContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController

/**
 * Stand-in for the Moloco SDK's VAST player and its mute button (not in the tree; no ad video is played here), in
 * compiled form: the button's slot, which draws nothing, and the player, which records what it was handed.
 */
object ButtonStyler {
    @JvmStatic
    fun muteButton(
        size: Long, padding: Long, backgroundColor: Long, alignment: Alignment, modifier: Any?, tint: Long,
        mutedIcon: Painter, unmutedIcon: Painter, composer: Composer, changed: Int,
    ): ComposableLambda {
        VastPlayerCalls.recorded.add(listOf("muteButton", alignment, tint, mutedIcon, unmutedIcon))
        return composableLambdaInstance(0, false, EmptySlot)
    }

    @JvmStatic
    fun vastPlayer(
        controller: VastAdController, modifier: Modifier, backgroundColor: Long, muteButton: ComposableLambda,
        adCloseButton: Any?, adSkipCountdownButton: Any?, ctaButton: Any?, progressBar: Any?, clickHandlers: AdClickHandlers,
        vastIcon: Any?, overrideVastContainerPaddingToZero: Any?, playbackControls: ComposableLambda, renderContext: AdRenderContext,
        isStreaming: Boolean, composer: Composer, changed: Int, changed1: Int,
    ) {
        VastPlayerCalls.recorded.add(listOf("vastPlayer", controller, modifier, backgroundColor, muteButton, clickHandlers, playbackControls, renderContext, isStreaming))
    }

    /** A slot body that draws nothing. */
    private object EmptySlot : (Any?, Any?) -> Any? {
        override fun invoke(composer: Any?, changed: Any?): Any? = Unit
    }
}

/** The player's click handlers: the ad's click, its companion's click and its icon's click. */
class AdClickHandlers(@JvmField val onClick: () -> Any?, @JvmField val onCompanionClick: () -> Any?, @JvmField val onIconClick: () -> Any?)

/** The player's controls slot: the controls it is handed, invoked with the slot's arguments. */
class ContentSlotLambda(@JvmField val controls: ComposableLambda) : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, visible: Any?, onClick: Any?, composer: Any?, changed: Any?): Any? =
        controls.invoke(scope, visible, onClick, composer as Composer, changed as Int)
}

/** The stability flag the compiled UI reads for the player's slots. */
object SlotHolder {
    @JvmField val stable: Int = 0
}
