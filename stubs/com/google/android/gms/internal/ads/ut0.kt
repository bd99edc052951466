package com.google.android.gms.internal.ads

import kotlinx.coroutines.sync.Mutex

/** Stand-in for a shrunk class of the ads SDK that no jar has: a holder of the lock its guarded blocks take (d). */
class ut0 @JvmOverloads constructor(@JvmField val target: Any? = null, @JvmField val kind: Int = 0) {
    @JvmField val d: Mutex = Mutex()
}
