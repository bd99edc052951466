package com.velvovik.adapters.applovin.core

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.velvovik.mediation.CoreNativeAd

/** Stand-in for the in-tree mediation SDK's MAX native ad of a core ad (its file is missing; the SDK is not rebuilt): the core native ad whose assets (the builder's) MAX shows. */
class AppLovinNativeAdWrapper(@JvmField val coreNativeAd: CoreNativeAd, builder: MaxNativeAd.Builder) : MaxNativeAd(builder)
