package com.moloco.sdk.internal.services.events

/** Stand-in for the Moloco SDK's event tracker under a shrunk name (not served): the URLs it was asked to hit. */
class c_2 {
    @JvmField val tracked = ArrayList<String>()
}
