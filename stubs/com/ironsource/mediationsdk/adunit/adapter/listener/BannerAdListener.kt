package com.ironsource.mediationsdk.adunit.adapter.listener

import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType

/** Stand-in for the ironSource SDK's banner listener (not served). */
interface BannerAdListener {
    fun onAdLoadSuccess(view: View, params: FrameLayout.LayoutParams)

    fun onAdLoadFailed(type: AdapterErrorType, code: Int, message: String?)
}
