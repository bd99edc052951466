package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Stand-in for a merged suspend block of the Moloco SDK's renderer (not in the tree), with the values it was made with
 * ([completion] is null at construction). Kind 19: the web view screen's visibility follows the ad's visibility flow.
 */
class RendererCoroutineBlock(
    @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val completion: Any?, @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 19) (b as StateFlow<Boolean>).collect { (a as MutableState<Boolean>).value = it }
    }
}
