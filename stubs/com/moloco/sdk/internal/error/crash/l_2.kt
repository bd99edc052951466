package com.moloco.sdk.internal.error.crash

/** Stand-in for an ad SDK's crash origin check under its shrunk name (not served): whether a stack frame's class is the SDK's. */
object l_2 {
    @JvmStatic fun a(className: String): Boolean = className.startsWith("com.moloco.sdk.")
}
