package com.inmobi.ads

/** Stand-in for the InMobi SDK's banner (not served; no ad is shown): keeps the ad response it was given. */
class InMobiBanner {
    @JvmField var response: ByteArray? = null
    @JvmField var callbacks: com.inmobi.ads.controllers.PublisherCallbacks? = null
    @JvmField var listener: app.callbacks.Callback2? = null

    companion object {
        /** Hands the banner the callback its ad events go to. */
        @JvmStatic fun a(banner: InMobiBanner, callback: app.callbacks.Callback2) {
            banner.listener = callback
        }

        @JvmStatic fun a(banner: InMobiBanner, response: ByteArray) {
            banner.response = response
        }

        /** Hands the banner the callbacks its load reports to (refresh: a refresh's load). */
        @JvmStatic fun a(banner: InMobiBanner, callbacks: com.inmobi.ads.controllers.PublisherCallbacks, refresh: Boolean) {
            banner.callbacks = callbacks
        }
    }
}
