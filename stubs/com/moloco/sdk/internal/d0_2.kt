package com.moloco.sdk.internal

/** Stand-in for the Moloco SDK's ad load error under its shrunk name (not served): its description. */
data class d0_2(val description: String)
