package com.moloco.sdk.internal.services.bidtoken

/** Stand-in for the Moloco SDK's bid token states under their shrunk name (not served). */
enum class b_2 { NO_REFRESH_NEEDED, EXPIRING, REFRESH_NEEDED }
