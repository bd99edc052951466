package com.moloco.sdk.internal

/** Stand-in for the Moloco SDK's error value under its shrunk name (not served): a message and a code. */
data class y_2(val message: String, val code: Int)
