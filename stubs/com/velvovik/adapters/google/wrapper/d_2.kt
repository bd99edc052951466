package com.velvovik.adapters.google.wrapper

import android.view.View

/** Stand-in for a shrunk class of the in-tree mediation SDK under a name no jar has (not served, not rebuilt): the Google mediation bridge of a loaded ad ([d]): its view ([g]), the callback the mediation hands back ([f]) and its ad format ([c], 6 for a rewarded ad). */
open class d_2(@JvmField val d: com.velvovik.mediation.core.a_2) : com.velvovik.adapters.ironsource.core.e_2() {
    @JvmField var g: View? = null
    @JvmField var c = 0
    @JvmField var f: com.google.android.gms.ads.mediation.MediationAdCallback? = null
}
