package com.ironsource.mediationsdk.adunit.adapter.internal.listener

/** Stand-in for the ironSource SDK's ad interaction listener (not served). */
interface AdapterAdInteractionListener {
    fun onAdShowFailed(code: Int, message: String?)
}
