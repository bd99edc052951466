package com.applovin.impl

import android.view.View
import com.applovin.mediation.MaxAd

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): a mediated MAX ad, with its ad view ([z]); what it was handed is recorded. */
abstract class c3_2 : o3_2(), MaxAd {
    @JvmField val calls = ArrayList<Any?>()
    @JvmField var adView: View? = null

    fun z(): View? = adView
}
