package com.google.android.gms.internal.measurement

/** Stand-in for a shrunk class of the Play services measurement library that no jar has (not rebuilt): counts its calls and loads no flags. */
object h4_2 {
    @JvmField var calls = 0

    /** The flag group loader: loads nothing, the flags keep their defaults. */
    @JvmField val d: java.util.function.Supplier<Any?> = java.util.function.Supplier { null }

    @JvmStatic fun a() {
        calls++
    }
}
