package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** Stand-in for the Moloco SDK's ad content wrapper (not in the tree): what wraps the native ad's content, in compiled form. */
interface ContentWrapper {
    fun wrap(content: ComposableLambda, composer: Composer, changed: Int)
}
