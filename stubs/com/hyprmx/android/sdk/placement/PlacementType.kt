package com.hyprmx.android.sdk.placement

/** Stand-in for the HyprMX SDK's placement kinds (not served). */
enum class PlacementType { INTERSTITIAL, REWARDED, BANNER }
