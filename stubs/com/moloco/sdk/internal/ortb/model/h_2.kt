package com.moloco.sdk.internal.ortb.model

/** Stand-in for the Moloco SDK's load failure detail under its shrunk name (not served): its reason. */
data class h_2(val reason: String?)
