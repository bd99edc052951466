package com.hyprmx.android.sdk.consent

/** Stand-in for the HyprMX SDK's consent states (not served). */
enum class ConsentStatus { CONSENT_STATUS_UNKNOWN, CONSENT_GIVEN, CONSENT_DECLINED }
