package com.google.android.gms.common.api

/** Stand-in for Play services' API failure under a shrunk name no jar has. */
open class e_2(message: String? = null) : Exception(message)
