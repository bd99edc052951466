package com.moloco.sdk.internal.ilrd

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.TemplateAdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation

/**
 * The Moloco SDK's template ad load (its file is missing; the SDK is not rebuilt, so no template is fetched): the ad
 * counts as loaded when its web view has reported no unrecoverable error within the timeout.
 */
class LoadSuspendLambda(
    private val loader: TemplateAdLoader,
    private val timeoutMillis: Long,
    private val listener: AdCallback,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val failed = withTimeoutOrNull(timeoutMillis) { loader.renderer.unrecoverableError.first { it != null } } != null
        loader.loadedState.value = !failed
    }
}
