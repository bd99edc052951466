package com.velvovik.adapters.applovin

import com.applovin.mediation.MaxAdFormat

/** Stand-in for the in-tree mediation SDK's MAX fullscreen ad (its file is missing; the SDK is not rebuilt): an AppLovin ad of a MAX format. */
open class MaxFormatAdapter(@JvmField val format: MaxAdFormat) : AppLovinAdBase()
