package com.ironsource

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k

/** Stand-in for a shrunk runnable of an ad SDK that no jar has: kind 14 destroys a fullscreen template ad. */
class vi_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 14) (target as k).destroyed = true
    }
}
