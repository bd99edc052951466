package com.moloco.sdk.internal.error.crash

/** Stand-in for an ad SDK's crash origin check under its shrunk name (not served; the tree's MolocoPackageFilter, held with the crash folder, is the same): the SDK's package prefixes ([a]) and whether a class is in one. */
object l_2 {
    @JvmField val a: List<String> = listOf("com.moloco.sdk.", "com.google.ads.mediation.moloco", "com.ironsource.adapters.moloco", "com.applovin.mediation.adapters.Moloco")

    @JvmStatic fun a(className: String): Boolean = a.any { className.startsWith(it) }
}
