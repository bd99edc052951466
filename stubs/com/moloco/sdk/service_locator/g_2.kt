package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.init.n_2

/** Stand-in for the Moloco SDK's init locator under its shrunk name (not served): the init service, made once (e). */
object g_2 {
    @JvmField val e: Lazy<n_2> = lazy { n_2() }
}
