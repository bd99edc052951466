package com.hyprmx.android.sdk.utility

/** Stand-in for the HyprMX SDK's log switch (not served): whether debug logs are on. */
object HyprMXLog {
    @JvmStatic var debugLogs = false

    @JvmStatic fun enableDebugLogs(enabled: Boolean) {
        debugLogs = enabled
    }
}
