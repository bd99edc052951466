package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's ad info (not served): the ad unit it belongs to. */
data class AdInfo(val adUnitId: String)

/** The ad info of an ad unit. */
fun createAdInfo(adUnitId: String): AdInfo = AdInfo(adUnitId)
