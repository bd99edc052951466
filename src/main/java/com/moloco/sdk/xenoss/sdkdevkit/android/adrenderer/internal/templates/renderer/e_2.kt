package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import android.content.Context
import app.buildings.AppTelemetry
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A shrunk suspend class of the in-tree SDK under a name no jar has, holding bodies of several callers, picked by
 * kind: 29 loads the recent buildings (the engine's editor lists them); the ad SDK's own kinds have nothing to do,
 * as the SDK is not rebuilt.
 */
class e_2(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(first, null, completion, kind)

    override suspend fun invoke(p1: CoroutineScope): Any? = when (kind) {
        29 -> AppTelemetry.loadRecentBuildings(first as Context)
        else -> Unit
    }
}
