package com.inmobi.ads.controllers

/** Stand-in for the InMobi SDK's publisher callbacks of an ad unit (not served; no ad is shown): only the type a banner is handed. */
open class PublisherCallbacks
