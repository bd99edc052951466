package com.google.android.gms.internal.ads

/** Stand-in for a media library's FLAC stream information under a shrunk name no jar has (not served): the largest block size (c), sample rate (f), its header key (g), channels (h) and bits a sample (j). */
class t2_2(@JvmField val c: Int, @JvmField val f: Int, @JvmField val g: Int, @JvmField val h: Int, @JvmField val j: Int)
