package com.velvovik.adapters.applovin

import com.applovin.mediation.MaxAdFormat

/** Stand-in for the in-tree mediation SDK's MAX rewarded ad (its file is missing; the SDK is not rebuilt): an AppLovin ad of a rewarded MAX format. */
class MaxRewardedAdapter(format: MaxAdFormat) : MaxFormatAdapter(format)
