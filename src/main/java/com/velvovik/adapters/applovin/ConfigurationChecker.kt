package com.velvovik.adapters.applovin

import networks.AdapterRegistry

object ConfigurationChecker : Function1<String?, Boolean> {

    override fun invoke(className: String?): Boolean {
        return try {
            when (val peerNetworkId = getNetworkIdForAdapter(className!!)) {
                32 -> true
                else -> {
                    val adapterInfo = AdapterRegistry.getNetworkInfo(peerNetworkId)
                    adapterInfo.getAdapter(false).adapterVersion == "1.0.0.0"
                }
            }
        } catch (e: Throwable) {
            false
        }
    }
}
