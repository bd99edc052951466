package com.ironsource.mediationsdk.impressionData

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): the impression data listener. */
interface ImpressionDataListener {
}
