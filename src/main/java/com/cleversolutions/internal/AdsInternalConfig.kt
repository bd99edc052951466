/*
 * Holds mutable settings as public JVM fields with defaults, and @Keep stops shrinking tools from
 * removing or renaming the class and its members.
 */
package com.cleversolutions.internal

import androidx.annotation.Keep

@Keep
class AdsInternalConfig {
    @JvmField
    var sdkVersion = 0

    @JvmField
    var waterfallName: String? = null

    @JvmField
    var appName: String? = null

    @JvmField
    var ironsource_app_id: String? = null

    @JvmField
    var admob_app_id: String? = null

    @JvmField
    var applovin_app_id: String? = null

    @JvmField
    var admob_app_open_ad: String? = null

    @JvmField
    var userCountry: String? = null

    @JvmField
    var privacy: String? = null

    @JvmField
    var privacyPref = 0

    @JvmField
    var Location: String? = null

    @JvmField
    var cancelNetLvl = 0

    @JvmField
    var userIP: String? = null

    /**
     * The Banner, Interstitial and Rewarded arrays and their eCPM counterparts start empty rather
     * than null, so they can be read without a null check.
     */
    @JvmField
    var Banner = IntArray(0)

    @JvmField
    var Interstitial = IntArray(0)

    @JvmField
    var Rewarded = IntArray(0)

    @JvmField
    var bEcpm = FloatArray(0)

    @JvmField
    var iEcpm = FloatArray(0)

    @JvmField
    var rEcpm = FloatArray(0)

    @JvmField
    var providers = emptyArray<com.cleversolutions.internal.mediation.k_2>()

    @JvmField
    var allow_endless = -1

    @JvmField
    var banner_refresh = -1

    @JvmField
    var inter_delay = -1

    @JvmField
    var collectAnalytics = 4

    @JvmField
    var revenueCommission = -1

    /**
     * The JVM transient modifier makes serializers that honour it leave this flag out, so it
     * starts false.
     */
    @Transient
    @JvmField
    var actual = false
}
