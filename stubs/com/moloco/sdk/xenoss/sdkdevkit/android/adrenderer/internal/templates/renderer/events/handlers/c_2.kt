package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import kotlinx.coroutines.flow.MutableSharedFlow

/** Stand-in for the Moloco SDK's template event handler under its shrunk name (not served): the events it sends (c). */
class c_2 {
    @JvmField val c = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
}
