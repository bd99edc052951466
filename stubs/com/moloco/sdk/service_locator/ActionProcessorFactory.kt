package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ActionProcessor

/** Stand-in for the Moloco SDK's action processor locator (not in the tree; the SDK is not rebuilt): one processor, made when first asked for. */
object ActionProcessorFactory {
    @JvmField val lazyInstance: Lazy<ActionProcessor> = lazy { ActionProcessor() }

    @JvmStatic fun createActionProcessor(): ActionProcessor = lazyInstance.value
}
