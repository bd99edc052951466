package com.moloco.sdk.internal.publisher

/** Stand-in for a shrunk log-level check of an ad SDK that no jar has: level 6 (errors) and above are logged. */
object j0_2 {
    @JvmStatic fun y(handler: Any?, level: Int): Boolean = level >= 6
}
