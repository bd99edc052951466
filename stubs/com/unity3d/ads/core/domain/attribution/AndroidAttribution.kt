package com.unity3d.ads.core.domain.attribution

import android.content.Context

/** Stand-in for the Unity Ads SDK's attribution (not served; no attribution is reported): keeps the context. */
class AndroidAttribution {
    @JvmField var context: Context? = null

    companion object {
        @JvmStatic fun a(attribution: AndroidAttribution, context: Context) {
            attribution.context = context.applicationContext
        }
    }
}
