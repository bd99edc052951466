package com.google.android.gms.common.api.internal

/** Stand-in for Play services' listener registration under a shrunk name no jar has: the key it is kept under. */
class i_2(@JvmField val key: Any?)
