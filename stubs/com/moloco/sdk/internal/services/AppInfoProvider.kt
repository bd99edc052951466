package com.moloco.sdk.internal.services

import android.content.Context

/** The app as the Moloco SDK reports it: its package, label and version. */
class AppInfo(@JvmField val appId: String, @JvmField val appName: String, @JvmField val appBundle: String, @JvmField val version: String) {
    val appVersion: String get() = version
}

/** Stand-in for the Moloco SDK's app info service (not in the tree; the SDK is not rebuilt): the app read from the package manager. */
open class AppInfoProvider(private val context: Context) {
    fun appInfo(): AppInfo {
        val packageName = context.packageName
        val version = runCatching { context.packageManager.getPackageInfo(packageName, 0).versionName }.getOrNull() ?: ""
        val name = context.applicationInfo.loadLabel(context.packageManager).toString()
        return AppInfo(packageName, name, packageName, version)
    }

    val info: AppInfo get() = appInfo()
}
