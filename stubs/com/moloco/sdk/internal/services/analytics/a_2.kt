package com.moloco.sdk.internal.services.analytics

import com.moloco.sdk.internal.k0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2 as LoadErrors
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o_2
import functions.BinaryFunction

/** Stand-in for the Moloco SDK's VAST ad load step under a shrunk name no jar has (not in the tree; no ad server): no ad comes. */
class a_2(@JvmField val timeoutMs: Long, @JvmField val loader: o_2, completion: Any?, @JvmField val kind: Int) : BinaryFunction {
    override fun invoke(first: Any?, second: Any?): Any? = k0_2(LoadErrors.VAST_AD_LOAD_NO_AD)
}
