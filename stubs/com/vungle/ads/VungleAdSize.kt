package com.vungle.ads

/** Stand-in for the Vungle SDK's banner size (not served): a width and a height in dp. */
class VungleAdSize(@JvmField val width: Int, @JvmField val height: Int) {
    companion object {
        @JvmField val BANNER = VungleAdSize(320, 50)
        @JvmField val BANNER_LEADERBOARD = VungleAdSize(728, 90)
        @JvmField val MREC = VungleAdSize(300, 250)

        fun getAdSizeWithWidthAndHeight(width: Int, height: Int) = VungleAdSize(width, height)
    }
}
