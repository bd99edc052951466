package com.vungle.ads

/** Stand-in for the Vungle SDK's entry point (not served, not rebuilt): with no placements loaded, none is inline. */
class VungleAds {
    companion object {
        fun isInline(placementId: String): Boolean = false
    }
}
