package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

/** Stand-in for the Moloco SDK's media download progress under its shrunk name (not served): bytes read of the total. */
data class f_2(val read: Long, val total: Long)
