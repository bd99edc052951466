package gu

/** Stand-in for a shrunk class of the ad SDK's Compose UI under a name no jar has (not served): the scope an ad view is made in. */
open class l_2
