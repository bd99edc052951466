package com.moloco.sdk.internal.ilrd

/** Stand-in for the Moloco SDK's revenue event under its shrunk name (not served). */
data class n_2(val revenue: Double)
