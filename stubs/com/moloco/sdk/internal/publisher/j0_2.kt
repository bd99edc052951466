package com.moloco.sdk.internal.publisher

/** Stand-in for a shrunk log-level check of an ad SDK that no jar has: level 6 (errors) and above are logged. */
object j0_2 {
    /** internals: a placement's load state, as its state flow starts. */
    class LoadState(@JvmField val placement: Int, @JvmField val value: Any?)

    @JvmStatic fun g(placement: Int, scope: Any?, previous: Any?): LoadState = LoadState(placement, previous)

    @JvmStatic fun y(handler: Any?, level: Int): Boolean = level >= 6

    /** internals: a bidder's failure (code and message) as the SDK's bid error. */
    @JvmStatic fun K(code: Int, message: String?): app.ads.BidError = app.ads.BidError(code, message)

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

    private val setDrawModifier: (Any?, Any?) -> Unit = { node, value -> (node as? nodes.LayoutNodeValues)?.values?.put("modifier", value) }
}
