/*
 * Holds the app, device, OS, runtime, identifier and process details attached to a crash report,
 * with equality based on those values. The primary constructor takes each field directly. The
 * secondary constructor maps a differently named parameter list onto it: appVersion fills both
 * appVersion and appVersionCode, and osInfo becomes osBuild. proguardUuid and both screen sizes
 * are null, the manufacturer is Build.MANUFACTURER or an empty string, and apiLevel is
 * Build.VERSION.SDK_INT. The OS release is never stored: osVersion, hashCode and toString read
 * Build.VERSION.RELEASE each time, so it reflects the running device rather than anything passed
 * in.
 */
package com.moloco.sdk.internal.error.crash.model

import android.os.Build

/**
 * Every property is a constructor val, so an instance keeps its values after construction. The two
 * screen sizes and the four nullable Strings (proguardUuid, runtimeVersion, idfa, idfv) contribute
 * 0 to hashCode when null.
 */
internal class CrashMetadata(
    val proguardUuid: String?,
    // App
    val appIdentifier: String,
    val appName: String,
    val appVersion: String,
    val appVersionCode: String,
    val buildType: String,
    // Device
    val deviceModel: String,
    val deviceManufacturer: String,
    val deviceArch: String,
    val deviceLocale: String,
    val screenWidthPixels: Int?,
    val screenHeightPixels: Int?,
    val isSimulator: Boolean,
    // Operating System
    val osBuild: String,
    val apiLevel: Int,
    // Runtime
    val runtimeVersion: String?,
    // Account Identifier
    val idfa: String?,
    val idfv: String?,
    // Misc.
    val regionFormat: String,
    val lowPowerModeEnabled: String,
    val pid: String,
) {

    /**
     * A class-body property set to a fixed literal, so every instance carries the same value.
     * hashCode and toString include it, but equals does not compare it; this stays consistent
     * because it never differs between instances.
     */
    val sdkVersion: String = "4.12.0"

    /** The crash reporting service's form: its app, device and system details under the names it gives them. */
    constructor(
        reporterId: String,
        appId: String,
        appName: String,
        appBundle: String,
        appVersion: String,
        appBuildType: String,
        osVersion: String,
        platformType: String,
        deviceArchitecture: String,
        deviceLocation: String,
        totalMemory: Long,
        freeMemory: Long,
        isSimulator: Boolean,
        osInfo: String,
        deviceModel: String,
        javaInfo: String?,
        advertisingId: String?,
        sdkDeviceId: String?,
        isoCountryCode: String,
        isInLowPowerMode: String,
        processId: String,
    ) : this(
        null, appBundle, appName, appVersion, appVersion, appBuildType, deviceModel, Build.MANUFACTURER ?: "",
        deviceArchitecture, deviceLocation, null, null, isSimulator, osInfo, Build.VERSION.SDK_INT, javaInfo,
        advertisingId, sdkDeviceId, isoCountryCode, isInLowPowerMode, processId,
    )

    /** The device's OS release, read from the device. */
    val osVersion: String get() = Build.VERSION.RELEASE

    /**
     * Returns the stored apiLevel, which the secondary constructor sets from
     * Build.VERSION.SDK_INT. osVersion, by contrast, is read from Build on every access.
     */
    val osApiLevel: Int get() = apiLevel

    // Compute hashCode using all fields
    override fun hashCode(): Int {
        // Starts from sdkVersion's hash and folds in each field as 31 * result + hash, so
        // reordering these lines changes the result. For example, with proguardUuid null the
        // second step gives 31 * sdkVersion.hashCode() + 0.
        var result = sdkVersion.hashCode()
        result = 31 * result + (proguardUuid?.hashCode() ?: 0)
        result = 31 * result + appIdentifier.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + appVersionCode.hashCode()
        result = 31 * result + buildType.hashCode()
        result = 31 * result + deviceModel.hashCode()
        result = 31 * result + deviceManufacturer.hashCode()
        result = 31 * result + deviceArch.hashCode()
        result = 31 * result + deviceLocale.hashCode()
        result = 31 * result + screenWidthPixels.hashCode()
        result = 31 * result + screenHeightPixels.hashCode()
        result = 31 * result + isSimulator.hashCode()
        // Reads the device's OS release at call time instead of a stored field. It is the same for
        // every instance in one process, so objects that are equal still hash equally.
        result = 31 * result + Build.VERSION.RELEASE.hashCode()
        result = 31 * result + osBuild.hashCode()
        // apiLevel is already an Int, so it is added as it stands; Int.hashCode() would return the
        // same number.
        result = 31 * result + apiLevel
        result = 31 * result + (runtimeVersion?.hashCode() ?: 0)
        result = 31 * result + (idfa?.hashCode() ?: 0)
        result = 31 * result + (idfv?.hashCode() ?: 0)
        result = 31 * result + regionFormat.hashCode()
        result = 31 * result + lowPowerModeEnabled.hashCode()
        result = 31 * result + pid.hashCode()
        return result
    }

    // Compare all fields for equality
    override fun equals(other: Any?): Boolean {
        // A same-reference check returns early. Anything that is not a CrashMetadata, null
        // included, is unequal.
        if (this === other) return true
        if (other !is CrashMetadata) return false
        // Compares the constructor fields with ==, which treats two nulls as equal and so matches
        // hashCode's use of 0 for null. A field added to hashCode must also be compared here, or
        // equal objects could get different hashes.
        return proguardUuid == other.proguardUuid &&
            appIdentifier == other.appIdentifier &&
            appName == other.appName &&
            appVersion == other.appVersion &&
            appVersionCode == other.appVersionCode &&
            buildType == other.buildType &&
            deviceModel == other.deviceModel &&
            deviceManufacturer == other.deviceManufacturer &&
            deviceArch == other.deviceArch &&
            deviceLocale == other.deviceLocale &&
            screenWidthPixels == other.screenWidthPixels &&
            screenHeightPixels == other.screenHeightPixels &&
            isSimulator == other.isSimulator &&
            Build.VERSION.RELEASE == Build.VERSION.RELEASE &&
            osBuild == other.osBuild &&
            apiLevel == other.apiLevel &&
            runtimeVersion == other.runtimeVersion &&
            idfa == other.idfa &&
            idfv == other.idfv &&
            regionFormat == other.regionFormat &&
            lowPowerModeEnabled == other.lowPowerModeEnabled &&
            pid == other.pid
    }

    override fun toString(): String {
        // Lists the fields in the same order as hashCode, with osVersion taken live from
        // Build.VERSION.RELEASE. The identifier fields idfa and idfv appear in the text as they
        // are.
        return "CrashMetadata(sdkVersion=$sdkVersion, " +
                "proguardUuid=$proguardUuid, " +
                "appIdentifier=$appIdentifier, " +
                "appName=$appName, " +
                "appVersion=$appVersion, " +
                "appVersionCode=$appVersionCode, " +
                "buildType=$buildType, " +
                "deviceModel=$deviceModel, " +
                "deviceManufacturer=$deviceManufacturer, " +
                "deviceArch=$deviceArch, " +
                "deviceLocale=$deviceLocale, " +
                "screenWidthPixels=$screenWidthPixels, " +
                "screenHeightPixels=$screenHeightPixels, " +
                "isSimulator=$isSimulator, " +
                "osVersion=${Build.VERSION.RELEASE}, " +
                "osBuild=$osBuild, " +
                "apiLevel=$apiLevel, " +
                "runtimeVersion=$runtimeVersion, " +
                "idfa=$idfa, " +
                "idfv=$idfv, " +
                "regionFormat=$regionFormat, " +
                "lowPowerModeEnabled=$lowPowerModeEnabled, " +
                "pid=$pid)"
    }
}
