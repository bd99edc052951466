package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.model.AdObject

/** Stand-in for the Unity ads SDK's ad viewer bridge (not served, not rebuilt): the invocations it is handed are recorded. */
open class HandleInvocationsFromAdViewer {
    @JvmField val calls = ArrayList<Any?>()

    companion object {
        @JvmStatic fun v(handler: HandleInvocationsFromAdViewer, name: String, location: String, url: String, ad: AdObject): Any? {
            handler.calls.add(listOf(name, location, url, ad))
            return Unit
        }
    }
}
