package com.moloco.sdk.internal.ortb

import com.moloco.sdk.internal.ortb.model.c0_2

/** Stand-in for the Moloco SDK's bid response mapper under its shrunk name (not served): a response as it is. */
object f_2 {
    @JvmStatic fun a(response: c0_2): Any = response
}
