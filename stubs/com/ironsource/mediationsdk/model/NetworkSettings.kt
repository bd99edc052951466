package com.ironsource.mediationsdk.model

/** Stand-in for the ironSource SDK's settings of one network (not served): the network's name. */
open class NetworkSettings(val providerName: String)
