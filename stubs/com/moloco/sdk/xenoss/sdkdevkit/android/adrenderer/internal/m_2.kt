package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import functions.BinaryFunction

/** Stand-in for the Moloco SDK's VAST media load step under a shrunk name no jar has (not in the tree; no media is fetched): it hands back the media settings it was given. */
class m_2(
    @JvmField val timeoutMs: Long, @JvmField val settings: p0_2?, @JvmField val loader: o_2, completion: Any?, @JvmField val kind: Int,
) : BinaryFunction {
    override fun invoke(first: Any?, second: Any?): Any? = settings
}
