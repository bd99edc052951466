package com.moloco.sdk.internal.services.bidtoken

/** Stand-in for the Moloco SDK's bid token request kinds under their shrunk name (not served). */
class e_2 private constructor(@JvmField val name: String) {
    companion object {
        @JvmField val b = e_2("server")
        /** internals: no settings came with the token (AppHelper.requestBidToken). */
        @JvmField val a = e_2("none")
    }
}
