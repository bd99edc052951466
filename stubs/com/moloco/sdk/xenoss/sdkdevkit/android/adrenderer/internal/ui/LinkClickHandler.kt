package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ActionProcessor

/** Stand-in for the Moloco SDK's link click handler (not in the tree; the SDK is not rebuilt): a clicked link goes to the action processor. */
class LinkClickHandler(@JvmField val processor: ActionProcessor, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(link: Any?) {
        processor.opened.add(link.toString())
    }
}

/** Stand-in for the Moloco SDK's policy button (not in the tree; no ad is shown), in compiled form (box scope, dismiss, composer, flags): what it was handed is recorded. */
class PolicyButtonContent(@JvmField val modifier: Any?, @JvmField val onClick: Any?) : (Any?, Any?, Any?, Any?) -> Any? {
    @JvmField val recorded = ArrayList<Any?>()

    override fun invoke(scope: Any?, onDismiss: Any?, composer: Any?, changed: Any?): Any? {
        recorded.add(listOf(scope, onDismiss, changed))
        return Unit
    }
}
