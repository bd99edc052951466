package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** Stand-in for the Moloco SDK's flow step under its shrunk name (not served): runs the action on each value (kind 2). */
@Suppress("UNCHECKED_CAST")
fun k(flow: Any?, action: Any?, kind: Int): Any =
    (flow as Flow<Any?>).onEach { value -> (action as suspend (Any?) -> Any?).invoke(value) }
