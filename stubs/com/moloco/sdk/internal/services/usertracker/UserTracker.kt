package com.moloco.sdk.internal.services.usertracker

import android.content.SharedPreferences
import java.util.UUID

/** Stand-in for the Moloco SDK's user tracker (not in the tree; the SDK is not rebuilt): the SDK's own device id, made once and kept in its preferences. */
open class UserTracker(private val prefs: SharedPreferences) {
    fun sdkDeviceId(): String? {
        prefs.getString("sdk_device_id", null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString("sdk_device_id", id).apply()
        return id
    }
}
