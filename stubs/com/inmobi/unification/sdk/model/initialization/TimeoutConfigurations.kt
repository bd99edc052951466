package com.inmobi.unification.sdk.model.initialization

import org.json.JSONObject

/** Stand-in for the InMobi SDK's timeout settings (not served, not rebuilt): a timeout read from its JSON, else the default given. */
object TimeoutConfigurations {
    @JvmStatic fun a(json: JSONObject?, fallback: Int): Int = json?.optInt("timeout", fallback) ?: fallback
}
