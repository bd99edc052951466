package com.applovin.impl

/** Stand-in for a shrunk class of the AppLovin SDK under a name no jar has (an ad service, not rebuilt): a mediated ad's base, with its network adapter's class name ([b]). */
open class o3_2 {
    @JvmField var adapterClassName: String? = null

    fun b(): String? = adapterClassName
}
