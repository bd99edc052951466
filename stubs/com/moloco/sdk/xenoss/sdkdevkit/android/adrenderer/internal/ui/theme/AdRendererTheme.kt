@file:JvmName("AdRendererThemeKt")

package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme

import androidx.compose.runtime.Composer

/** Stand-in for the Moloco SDK's theme composable (not in the tree), in compiled form: it sets no colours and composes its content. */
fun AdRendererTheme(darkTheme: Boolean, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
    content(composer, changed shr 3 and 14)
}
