package com.moloco.sdk.internal.http

import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.DeviceInfo

/** Stand-in for the Moloco SDK's HTTP client settings (not in the tree): the app and device it reports, and its flags. */
class HttpClientSettings(@JvmField val appInfo: AppInfo, @JvmField val deviceInfo: DeviceInfo, @JvmField val flags: Int)
