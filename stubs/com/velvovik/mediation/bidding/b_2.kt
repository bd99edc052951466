package com.velvovik.mediation.bidding

import org.json.JSONObject

/** Stand-in for the in-tree mediation SDK's bid response under a shrunk name (not served, not rebuilt): the bid's JSON, seat, bid id, currency, price and ad markup. */
class b_2(
    @JvmField val bid: JSONObject,
    @JvmField val seat: String,
    @JvmField val id: String,
    @JvmField val currency: String,
    @JvmField val price: Double,
    @JvmField val markup: String
)
