package com.moloco.sdk.internal.services

import android.content.Context
import com.moloco.sdk.internal.services.config.ConfigStore

/*
 * Stand-ins for the Moloco SDK's device and app services that its service locator builds (not in the tree; the SDK is not
 * rebuilt): each holds what it is made with, as nothing in the tree reads them further.
 */

class ConnectivityProvider(@JvmField val context: Context)

class NetworkInfoProvider(@JvmField val context: Context)

class VibrationProvider(@JvmField val context: Context)

class ProtoServices

class AppServices

/** The remote config's session source: no SDK session starts here, so there is none. */
class RemoteConfigProvider(@JvmField val context: Context) : SessionProvider {
    override fun currentSession(): Any? = null
}

/** The config store of the device the SDK runs on. */
class ConfigStoreImpl(@JvmField val context: Context, @JvmField val deviceInfoProvider: DeviceInfoProvider) : ConfigStore()
