package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

/** Stand-in for the Moloco SDK's VAST tracking helper under its shrunk name (not served): hands queued events to the tracker. */
object v_2 {
    /** Click events at a position go to the tracker. */
    @JvmStatic fun h(tracker: k1_2, events: List<*>, viewSize: Any?, service: com.moloco.sdk.internal.services.events.c_2, position: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2) {
        tracker.tracked.addAll(events)
    }

    @JvmStatic fun g(tracker: k1_2, events: List<*>, extra: Any?, kind: Int) {
        tracker.tracked.addAll(events)
    }
}
