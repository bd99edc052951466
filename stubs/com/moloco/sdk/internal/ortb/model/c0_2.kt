package com.moloco.sdk.internal.ortb.model

import kotlinx.serialization.Serializable

/** Stand-in for the Moloco SDK's bid response model under its shrunk name (not served): its id and seat bids as text. */
@Serializable
data class c0_2(val id: String = "", val seatbid: List<String> = emptyList())
