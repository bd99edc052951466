package com.moloco.sdk.internal.ilrd

import kotlinx.serialization.Serializable

/** Stand-in for the Moloco SDK's impression-level revenue session under its shrunk name (not served). */
@Serializable
data class i_2(val id: String, val startedAt: Long, val appKey: String, val count: Long)
