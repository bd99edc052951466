package com.unity3d.ads.adplayer

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): what it was handed is recorded. */
open class AndroidFullscreenWebViewAdPlayer {
    @JvmField val calls = ArrayList<Any?>()
    companion object {
        @JvmField val recorded = ArrayList<Any?>()
        @JvmStatic fun b(p0: com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer, p1: Throwable) {
            p0.calls.add(listOf(p0, p1))
        }
    }
}
