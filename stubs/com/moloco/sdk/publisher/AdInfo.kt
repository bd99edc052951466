@file:JvmName("MolocoAdKt")

package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's ad info (not served): the ad unit it belongs to, with the winning bid's price and precision when known. */
data class AdInfo @JvmOverloads constructor(val adUnitId: String, val revenue: Float? = null, val precision: String? = null)

/** The ad info of an ad unit. */
fun createAdInfo(adUnitId: String): AdInfo = AdInfo(adUnitId)

/** The ad info of an ad unit won at a bid's price and precision. */
fun createAdInfo(adUnitId: String, revenue: Float?, precision: String?): AdInfo = AdInfo(adUnitId, revenue, precision)
