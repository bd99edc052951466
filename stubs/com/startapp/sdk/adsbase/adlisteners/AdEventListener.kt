package com.startapp.sdk.adsbase.adlisteners

import com.startapp.sdk.adsbase.Ad

/** Stand-in for the Start.io SDK's load listener (not served): the loaded ad, or the ad whose load failed. */
interface AdEventListener {
    fun onReceiveAd(ad: Ad)

    fun onFailedToReceiveAd(ad: Ad?)
}
