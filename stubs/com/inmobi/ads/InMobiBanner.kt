package com.inmobi.ads

/** Stand-in for the InMobi SDK's banner (not served; no ad is shown): keeps the ad response it was given. */
class InMobiBanner {
    @JvmField var response: ByteArray? = null

    companion object {
        @JvmStatic fun a(banner: InMobiBanner, response: ByteArray) {
            banner.response = response
        }
    }
}
