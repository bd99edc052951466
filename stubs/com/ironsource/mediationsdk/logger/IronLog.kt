package com.ironsource.mediationsdk.logger

import android.util.Log

/** Stand-in for the ironSource SDK's log tags (not served): each writes to the platform log under its name. */
enum class IronLog {
    INTERNAL, ADAPTER_API, ADAPTER_CALLBACK;

    fun verbose(message: String = "") {
        Log.v("IronSource", "$name $message")
    }

    fun error(message: String) {
        Log.e("IronSource", "$name $message")
    }
}
