package com.moloco.sdk.internal.services

import android.content.Context
import android.os.Build

/** The device as the Moloco SDK reports it: its system version, platform and model. */
class DeviceInfo(@JvmField val osVersion: String, @JvmField val platformType: String, @JvmField val deviceModel: String)

/** Stand-in for the Moloco SDK's device info service (not in the tree; the SDK is not rebuilt): the device read from Build. */
open class DeviceInfoProvider(private val context: Context) {
    fun deviceInfo(): DeviceInfo = DeviceInfo(Build.VERSION.RELEASE, "android", Build.MODEL ?: "")

    val info: DeviceInfo get() = deviceInfo()
}
