package com.ironsource

import android.os.Build

/**
 * Stand-in for an ad SDK's merged lazy initializer under a shrunk name no jar has (not served, not rebuilt): kind 29
 * is the Moloco crash reporter's API level source (the platform's SDK level); kinds 24 and 25 make the Moloco metrics
 * client's holders, which nothing in the tree reads, and yield no value.
 */
class gi_2(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = if (kind == 29) Build.VERSION.SDK_INT else null
}
