package com.velvovik.mediation.core

import com.velvovik.internal.content.nativead.BaseAdLoader

/**
 * Stand-in for the in-tree SDK's base of an adapter that fetches its bids itself (its file is missing; the SDK is
 * not rebuilt): a bidding loader without a bid asks it for one; one that does not take the format reports it.
 */
abstract class RtbAdapter : MediationAdapter() {
    @get:JvmName("isClientRtbDisabled\$com_velvovik_sdk_android_release")
    var isClientRtbDisabled = false

    open fun fetchAdBid(request: BidRequest): ContentEvent? {
        (request as? BaseAdLoader)?.onFormatNotImplemented()
        return null
    }
}

/** The same base under the name the talmevex adapter extends. */
typealias MediationAdapterBase = RtbAdapter
