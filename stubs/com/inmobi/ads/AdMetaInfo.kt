package com.inmobi.ads

/** Stand-in for a public type of the InMobi SDK (not served, not rebuilt), only handed along here. */
open class AdMetaInfo
