package com.google.android.gms.common.api

/** Stand-in for Play services' API descriptor under a shrunk name no jar has: its name. */
open class d_2(@JvmField val name: String = "")
