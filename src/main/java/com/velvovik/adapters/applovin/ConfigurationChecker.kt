package com.velvovik.adapters.applovin

import networks.AdapterRegistry
import com.velvovik.adapters.applovin.AppLovinUtilsKt.getNetworkIdForAdapter

object ConfigurationChecker : Function1<String?, Boolean> {

    override fun invoke(className: String?): Boolean {
        return try {
            when (val peerNetworkId = getNetworkIdForAdapter(className!!)) {
                32 -> true
                else -> {
                    val adapterInfo = AdapterRegistry.getNetworkInfo(peerNetworkId)
                    adapterInfo.getAdapter(false).getAdapterVersion() == "1.0.0.0"
                }
            }
        } catch (e: Throwable) {
            false
        }
    }
}
