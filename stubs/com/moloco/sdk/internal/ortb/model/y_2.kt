package com.moloco.sdk.internal.ortb.model

/** Stand-in for the Moloco SDK's bid under its shrunk name (not served): its markup (a), price (b), precision (e)
 * and extension (d) with its payload (d). */
class y_2(@JvmField val a: String, @JvmField val b: Float, @JvmField val e: String?, @JvmField val d: Ext) {
    class Ext(@JvmField val d: String?)
}
