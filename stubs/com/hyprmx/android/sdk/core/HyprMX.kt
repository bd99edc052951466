package com.hyprmx.android.sdk.core

import com.hyprmx.android.sdk.consent.ConsentStatus

/** Stand-in for the HyprMX SDK (not served, not rebuilt): its initialization fails (the network is not reached); the settings it is handed are kept. */
object HyprMX {
    @JvmStatic var state = HyprMXState.NOT_INITIALIZED
    @JvmStatic var consent = ConsentStatus.CONSENT_STATUS_UNKNOWN
    @JvmStatic var ageRestrictedUser: Boolean? = null
    @JvmStatic var mediationProvider: String? = null

    @JvmStatic fun setMediationProvider(name: String, sdkVersion: String, adapterVersion: String) {
        mediationProvider = name
    }

    /**
     * Fails at once and calls the listener before returning, unlike the HyprMX SDK, which can
     * finish initializing.
     */
    @JvmStatic fun initialize(context: android.content.Context, appId: String, listener: HyprMXIf.HyprMXInitializationListener) {
        state = HyprMXState.INITIALIZATION_FAILED
        listener.onInitialized(InitResult(false, "HyprMX is not available"))
    }

    @JvmStatic fun getInitializationState(): HyprMXState = state

    @JvmStatic fun setConsentStatus(status: ConsentStatus) {
        consent = status
    }

    @JvmStatic fun setAgeRestrictedUser(restricted: Boolean) {
        ageRestrictedUser = restricted
    }
}

enum class HyprMXState { NOT_INITIALIZED, INITIALIZATION_COMPLETE, INITIALIZATION_FAILED }

class InitResult(val isSuccess: Boolean, val message: String?)

interface HyprMXIf {
    interface HyprMXInitializationListener {
        fun onInitialized(initResult: InitResult)
    }
}
