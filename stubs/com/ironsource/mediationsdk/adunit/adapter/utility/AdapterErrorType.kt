package com.ironsource.mediationsdk.adunit.adapter.utility

/** Stand-in for the ironSource SDK's adapter error types (not served). */
enum class AdapterErrorType { ADAPTER_ERROR_TYPE_INTERNAL, ADAPTER_ERROR_TYPE_NO_FILL }
