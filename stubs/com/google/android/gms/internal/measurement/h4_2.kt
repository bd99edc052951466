package com.google.android.gms.internal.measurement

/** Stand-in for a shrunk class of the Play services measurement library that no jar has (not rebuilt): counts its calls. */
object h4_2 {
    @JvmField var calls = 0

    @JvmStatic fun a() {
        calls++
    }
}
