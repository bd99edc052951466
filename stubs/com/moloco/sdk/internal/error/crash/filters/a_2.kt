package com.moloco.sdk.internal.error.crash.filters

/** Stand-in for an ad SDK's crash filter under its shrunk name (not served): a filter of the crashes the SDK reports. */
open class a_2
