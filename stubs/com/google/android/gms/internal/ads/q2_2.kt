package com.google.android.gms.internal.ads

/** Stand-in for a media library's sample number holder under a shrunk name no jar has (not served): the first sample number of a frame (c). */
class q2_2 {
    @JvmField var c = 0L
}
