package com.google.android.gms.internal.ads

/** Stand-in for a shrunk class of the ads SDK that no jar has: a seek table, the sample numbers and their byte offsets. */
class s2_2(@JvmField val a: LongArray, @JvmField val b: LongArray)
