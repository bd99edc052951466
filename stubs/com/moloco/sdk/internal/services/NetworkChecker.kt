package com.moloco.sdk.internal.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Stand-in for the Moloco SDK's network check (not in the tree): whether the device is online. */
interface NetworkChecker {
    fun isNetworkAvailable(): Boolean
}

/** Stand-in for the Moloco SDK's permissions service (not in the tree), the network check its callers read: the active network's internet capability. */
class PermissionsProvider(private val context: Context) : NetworkChecker {
    override fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
