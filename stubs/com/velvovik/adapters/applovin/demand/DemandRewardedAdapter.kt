package com.velvovik.adapters.applovin.demand

import com.velvovik.adapters.applovin.AppLovinAdBase

/** Stand-in for the in-tree mediation SDK's AppLovin demand rewarded ad (its file is missing; the SDK is not rebuilt): an AppLovin ad of a request this SDK does not mediate through MAX. */
class DemandRewardedAdapter : AppLovinAdBase()
