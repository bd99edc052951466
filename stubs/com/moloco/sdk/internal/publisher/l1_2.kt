package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.d0_2
import com.moloco.sdk.internal.ortb.model.h_2
import com.moloco.sdk.publisher.AdInfo

/** Stand-in for the Moloco SDK's ad load listener under its shrunk name (not served): records the ads loaded and the failures. */
open class l1_2 : e0_2 {
    @JvmField val loaded = ArrayList<AdInfo>()
    @JvmField val failures = ArrayList<d0_2>()

    override fun a(error: d0_2, detail: h_2) {
        failures.add(error)
    }

    override fun b(info: AdInfo, startTime: Long, extra: Any?) {
        loaded.add(info)
    }

    override fun c(info: AdInfo, extra: Any?) {
        loaded.add(info)
    }
}
