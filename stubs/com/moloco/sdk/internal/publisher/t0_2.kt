package com.moloco.sdk.internal.publisher

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stand-in for the Moloco SDK's banner ad under its shrunk name (not served): its click tracker, its tracking and
 * click URLs and its renderer. A click is recorded and marks the ad clicked.
 */
class t0_2(
    @JvmField val v: Urls,
    @JvmField val w: Any?,
) {
    class Urls(@JvmField val trackingUrl: Any?, @JvmField val clickUrl: Any?)

    class ClickTracker {
        @JvmField val clicks = ArrayList<Pair<String, Any?>>()

        fun a(url: String, touch: Any?, renderer: Any?, clicked: MutableStateFlow<Boolean>) {
            clicks.add(url to touch)
            clicked.value = true
        }
    }

    @JvmField val n = ClickTracker()
}
