package com.ironsource

import android.content.Context
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

/** Stand-in for a shrunk ironSource SDK class that no jar has (not served; no ad network starts): its initializer (a) keeps the requests. */
class vb_2 {
    /** The initializer. */
    class Initializer {
        @JvmField val requests = ArrayList<LevelPlayInitRequest>()

        fun b(request: LevelPlayInitRequest, settings: se_2, context: Context, config: g5_2, listener: LevelPlayInitListener) {
            requests.add(request)
        }
    }

    companion object {
        @JvmField val a = Initializer()
        @JvmField val inits = ArrayList<Any?>()

        /** An init finished: the listener is recorded with it. */
        @JvmStatic fun c(first: ue_2, listener: LevelPlayInitListener, second: ue_2) {
            inits.add(listener)
        }
    }
}
