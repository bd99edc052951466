package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

/** Stand-in for the Moloco SDK's VAST tracking helper under its shrunk name (not served): hands queued events to the tracker. */
object v_2 {
    @JvmStatic fun g(tracker: k1_2, events: List<*>, extra: Any?, kind: Int) {
        tracker.tracked.addAll(events)
    }
}
