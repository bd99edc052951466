package com.moloco.sdk.internal.bidtoken

/** Stand-in for the Moloco SDK's bid token expiry under its shrunk name (not served): seconds since the epoch. */
data class a_2(val expiresAt: Long)
