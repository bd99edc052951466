package com.ironsource.mediationsdk.adunit.adapter.internal.listener

import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType

/** Stand-in for the ironSource SDK's ad load listener (not served). */
interface AdapterAdListener {
    fun onAdLoadSuccess()

    fun onAdLoadFailed(errorType: AdapterErrorType, errorCode: Int, errorMessage: String?)
}
