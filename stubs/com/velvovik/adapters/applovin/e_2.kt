package com.velvovik.adapters.applovin

import com.applovin.mediation.MaxAd

/** Stand-in for the in-tree SDK's AppLovin adapter under its shrunk name (not served): the ad it shows (E). */
class e_2 {
    @JvmField var E: MaxAd? = null
}
