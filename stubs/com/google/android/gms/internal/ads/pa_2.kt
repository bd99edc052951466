package com.google.android.gms.internal.ads

/** Stand-in for App Check's retry state under a shrunk name that no jar has: no call before d (ms since the epoch). */
class pa_2 {
    @JvmField var d = 0L
}
