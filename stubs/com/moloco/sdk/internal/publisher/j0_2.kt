package com.moloco.sdk.internal.publisher

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Stand-in for a shrunk log-level check of an ad SDK that no jar has: level 6 (errors) and above are logged. */
object j0_2 {
    /** The VAST media settings of a bid's media config (app/ads2): the plain settings. */
    @JvmStatic fun e(config: com.moloco.sdk.internal.ortb.model.n0_2): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p0_2 =
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p0_2()

    /** internals: a placement's load state, as its state flow starts. */
    class LoadState(@JvmField val placement: Int, @JvmField val value: Any?)

    @JvmStatic fun g(placement: Int, scope: Any?, previous: Any?): LoadState = LoadState(placement, previous)

    /** internals: a countdown of whole seconds from [initial] that ticks down once a second while [isPlaying] last gave true. */
    @JvmStatic fun g(initial: UInt, scope: kotlinx.coroutines.CoroutineScope, isPlaying: kotlinx.coroutines.flow.Flow<*>): kotlinx.coroutines.flow.StateFlow<UInt> {
        val remaining = kotlinx.coroutines.flow.MutableStateFlow(initial)
        scope.launch {
            isPlaying.collectLatest { playing ->
                while (playing == true && remaining.value > 0u) {
                    kotlinx.coroutines.delay(1000)
                    remaining.value = remaining.value - 1u
                }
            }
        }
        return remaining
    }

    @JvmStatic fun y(handler: Any?, level: Int): Boolean = level >= 6

    /** internals: a bidder's failure (code and message) as the SDK's bid error. */
    @JvmStatic fun K(code: Int, message: String?): app.ads.BidError = app.ads.BidError(code, message)

    /** ads: a network's load failure (code and message) reported to its load request, unless a result already came (null). */
    @JvmStatic fun M(request: Any?, code: Int, message: String?) {
        (request as? com.velvovik.internal.content.nativead.BaseAdLoader)?.reportError(errors.AdError2(code, message))
    }

    /** ads: logs a message of a source at a level, when that level is logged. */
    @JvmStatic fun q(level: Int, source: Any?, message: String) {
        if (y(source, level)) android.util.Log.println(level, "CAS", message)
    }
    /** ads: the countdown timer's canvas: a layout node that draws with [onDraw] inside [modifier]. */
    @JvmStatic fun b(changed: Int, composer: runtime.GroupComposer, onDraw: Function1<Any?, Any?>, modifier: ui.UiModifier) {
        composer.startNode()
        if (composer.inserting) composer.createNode(nodes.NodeOps.factory) else composer.useNode()
        runtime.ComposeEffects.setNodeValue(modifier.then(ui.NamedModifier("draw", listOf(onDraw))), composer, setDrawModifier)
        composer.endGroup(true)
    }

    /** social: the sign-in screen's footer terms line (CheckEmailFragment): shown when the flow has both links. */
    @JvmStatic fun H(context: android.content.Context, params: model.FlowParams, view: android.widget.TextView) {
        val both = !params.termsOfServiceUrl.isNullOrEmpty() && !params.privacyPolicyUrl.isNullOrEmpty()
        com.google.android.gms.internal.ads.a21.p(context, params, -1, if (both) com.talderex.buildingsformcpe.R.string.fui_tos_and_pp else -1, view)
    }

    private val setDrawModifier: (Any?, Any?) -> Unit = { node, value -> (node as? nodes.LayoutNodeValues)?.values?.put("modifier", value) }
}
