package com.ironsource.adapters.pangle.banner

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): the banner load listener. */
open class PangleBannerListener
