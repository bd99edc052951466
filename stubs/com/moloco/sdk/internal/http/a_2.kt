package com.moloco.sdk.internal.http

/** Stand-in for the ad SDK's HTTP event handler under a shrunk name no jar has (not served, not rebuilt): it keeps the events it is handed. */
class a_2 : (hs.e_2) -> Unit {
    @JvmField val events = ArrayList<hs.e_2>()

    override fun invoke(event: hs.e_2) {
        events.add(event)
    }
}
