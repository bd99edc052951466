package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener

/** Stand-in for the Moloco SDK's publisher ad under a shrunk name no jar has (an ad SDK, not rebuilt): what it is made with, kept. */
class b_2(
    @JvmField val listener: AdShowListener,
    @JvmField val service: com.moloco.sdk.internal.services.q_2,
    @JvmField val eventService: com.moloco.sdk.internal.services.events.c_2,
    @JvmField val provider: Function0<*>,
    @JvmField val secondaryProvider: Function0<*>,
    @JvmField val timestamps: com.moloco.sdk.internal.n0_2,
    @JvmField val tracker: com.moloco.sdk.internal.r_2,
    @JvmField val type: AdFormatType,
    @JvmField val recorder: com.moloco.sdk.acm.recorder.b_2,
    @JvmField val sender: com.google.android.gms.internal.ads.wv0,
    @JvmField val optionalProvider: Function0<*>?,
)
