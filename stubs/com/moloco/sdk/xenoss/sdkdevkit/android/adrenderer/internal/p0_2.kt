package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

/**
 * Stand-ins for the Moloco SDK's VAST decoration settings under shrunk names no jar has (not in the tree; no ad is
 * fetched): the ad's id (a), its trackers' lists (c, d, e), its countdown (f), and its close, skip and progress parts
 * (g, h, i); the parts only hold what they are made with. app/ads2's VAST load takes the same type as its media settings,
 * made with the defaults.
 */
class p0_2(
    @JvmField val a: String = "",
    @JvmField val c: List<Any?> = emptyList(),
    @JvmField val d: List<Any?> = emptyList(),
    @JvmField val e: List<Any?> = emptyList(),
    @JvmField val f: Int? = null,
    @JvmField val g: s0_2? = null,
    @JvmField val h: q0_2? = null,
    @JvmField val i: u0_2? = null,
)

class q0_2

class s0_2

class u0_2

/** The decoration's parts together, as the renderer hands them on. */
class v0_2(@JvmField val countdown: Int?, @JvmField val close: s0_2?, @JvmField val skip: q0_2?, @JvmField val progress: u0_2?)
