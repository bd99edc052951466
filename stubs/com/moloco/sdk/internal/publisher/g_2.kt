package com.moloco.sdk.internal.publisher

/** Stand-in for the Moloco SDK's ad session under its shrunk name (not served): its ad unit (d). */
class g_2(@JvmField val d: String)
