package com.applovin.mediation

/** Stand-in for the AppLovin MAX SDK's mediated network (not served): its name, adapter, SDK version and start state. */
interface MaxMediatedNetworkInfo {
    val name: String
    val adapterClassName: String
    val sdkVersion: String
    val initializationStatus: InitializationStatus

    enum class InitializationStatus { NOT_INITIALIZED, INITIALIZING, INITIALIZED_SUCCESS, INITIALIZED_FAILURE }
}
