package com.cleversolutions.ads

/** Stand-in for the CAS SDK's banner size (not served): a width and a height in dp. */
class AdSize(@JvmField val width: Int, @JvmField val height: Int)
