/*
 * Holds one analytics event to send later, with its parameters and remote-config bypass flag.
 */
package app.buildings

import android.os.Bundle

data class PendingAnalyticsEvent(
    @JvmField val eventName: String,
    @JvmField val bypassRemoteConfig: Boolean,
    @JvmField val params: Bundle?
) {
    /**
     * The hash combines the name, params and flag, in that order, with multiplier 31.
     */
    override fun hashCode(): Int =
        (eventName.hashCode() * 31 + (params?.hashCode() ?: 0)) * 31 + bypassRemoteConfig.hashCode()

    override fun toString(): String =
        "PendingAnalyticsEvent(eventName=$eventName, params=$params, bypassRemoteConfig=$bypassRemoteConfig)"
}
