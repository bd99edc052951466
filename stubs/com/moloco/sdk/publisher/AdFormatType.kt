package com.moloco.sdk.publisher

/** Stand-in for the Moloco SDK's ad format (not served): the kinds of ad it shows. */
enum class AdFormatType { BANNER, INTERSTITIAL, REWARDED, NATIVE }
