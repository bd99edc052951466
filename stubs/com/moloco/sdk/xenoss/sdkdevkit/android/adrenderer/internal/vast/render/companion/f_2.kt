package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.gms.internal.ads.m30

/** Stand-in for the Moloco SDK's ad view disposal under a shrunk name no jar has (not served): when the content leaves, the controller is told (its event "dispose"). */
class f_2(private val controller: m30, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any = object : DisposableEffectResult {
        override fun dispose() {
            controller.a("dispose")
        }
    }
}
