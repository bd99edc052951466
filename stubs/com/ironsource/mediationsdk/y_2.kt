package com.ironsource.mediationsdk

/** Stand-in for a shrunk function object of an ad SDK under a name no jar has (not served): its kind. */
class y_2(@JvmField val kind: Int)
