/*
 * Keeps the privacy state used for ad requests: a policy string from the server plus GDPR, CCPA
 * and fallback consent codes. onConfigLoaded fills the policy and any still-unset codes from the
 * config extras. The getters then combine these with the global settings on Logger2 to answer
 * true, false or null (unknown). Consent codes mean 0 unset, 1 granted and 2 denied. A companion
 * helper writes an int into the app's private shared preferences file.
 */
package com.velvovik.adapters.exchange.nativead

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import com.applovin.impl.adview.w_2
import com.velvovik.internal.main.PrivacyListener
import com.velvovik.internal.main.ServerResponse
import com.velvovik.internal.services.Logger2
import com.velvovik.mediation.PrivacyProvider

class PrivacyConsent : PrivacyProvider, PrivacyListener {

    /**
     * Set from the server's "privacy" extra; the getters test for "force", "none", "nolaws",
     * "gdpr" and "ccpa", and any other value falls through to the consent codes.
     */
    @JvmField
    var privacyPolicy: String? = null

    /**
     * GDPR code, 0 unset, 1 granted, 2 denied; onConfigLoaded writes it only while it is still 0,
     * so a value set earlier wins over the server.
     */
    @JvmField
    var gdprConsent = 0

    @JvmField
    var ccpaConsent = 0

    /**
     * Last resort for getPrivacyConsent: 1 gives true, 2 gives false, and anything else leaves the
     * result null.
     */
    @JvmField
    var fallbackConsent = 0

    /** As an image asset of a native response (NativeAdResponse): its type (1 main image, else icon), url and size. */
    @JvmField
    var type = 0

    @JvmField
    var url = ""

    @JvmField
    var width = 0

    @JvmField
    var height = 0

    /**
     * Policy "force" or "nolaws" gives true and "none" gives null. Otherwise, when gdprConsent is
     * 1 the result is null; for other codes the purpose consent string is tried first and
     * fallbackConsent second.
     */
    fun getPrivacyConsent(): Boolean? {
        when (privacyPolicy) {
            "force" -> return true
            "none" -> return null
            "nolaws" -> return true
        }

        if (gdprConsent != 1) {
            // Only the first character counts: '1' gives true and '0' gives false, while a null or
            // empty string or any other character falls through to fallbackConsent.
            Logger2.privacySettings.purposeConsents?.firstOrNull()?.let {
                when (it) {
                    '1' -> return true
                    '0' -> return false
                }
            }
            if (fallbackConsent == 1) return true
            if (fallbackConsent == 2) return false
        }
        return null
    }

    override fun onConfigLoaded(serverResponse: ServerResponse) {
        val options = serverResponse.config.extras
        if (options != null) {
            val option1 = options.opt("privacy")?.toString()
            if (option1 != null) {
                Logger2.log(3, Logger2.DEFAULT_SOURCE, "Server apply privacy policy: $option1")
                privacyPolicy = option1
            }
        }

        // privacyPref bits: 1 = GDPR value present, 2 = GDPR consent, 4 = CCPA value present, 8 = CCPA consent
        val option2 = options?.optInt("privacyPref", 0) ?: 0
        // The mask is tested bit by bit; for example privacyPref 7 sets gdprConsent to 1 (bits 1
        // and 2) and ccpaConsent to 2 (bit 4 set, bit 8 clear).
        if (gdprConsent == 0 && option2 and 1 == 1) {
            gdprConsent = if (option2 and 2 == 2) 1 else 2
        }
        if (ccpaConsent == 0 && option2 and 4 == 4) {
            ccpaConsent = if (option2 and 8 == 8) 1 else 2
        }
    }

    /** Whether the app is directed to children (COPPA), as the app set it for the ad requests. */
    val appliesCoppa: Boolean?
        get() = Logger2.config.isForChildDirectedTreatment

    /**
     * "nolaws" answers false before the code is read; code 0 or any unknown code gives null.
     */
    fun getGdprConsent(): Boolean? {
        if (privacyPolicy == "nolaws") return false
        return when (gdprConsent) {
            1 -> true
            2 -> false
            else -> null
        }
    }

    fun isGdprApplicable(): Boolean {
        // A non-null gdprApplies from the global settings overrides the policy; only when it is
        // null does policy "gdpr" decide.
        Logger2.privacySettings.gdprApplies?.let { return it }
        return privacyPolicy == "gdpr"
    }

    fun isCcpaApplicable(): Boolean {
        return privacyPolicy == "ccpa" || Logger2.privacySettings.resolveConsent() != null
    }

    fun getCcpaConsent(): Boolean? {
        if (privacyPolicy == "nolaws") return false

        val status = Logger2.privacySettings.resolveConsent()
        // With a resolved global status or policy "ccpa", either code being 1 gives true,
        // otherwise the status if present. Example: policy "ccpa", no status and ccpaConsent 2
        // reaches the false below.
        if (status != null || privacyPolicy == "ccpa") {
            if (ccpaConsent == 1 || gdprConsent == 1) return true
            if (status != null) return status
        }
        if (ccpaConsent == 2) return false
        return null
    }

    fun isGdprConsentGiven(): Boolean {
        // Unlike getGdprConsent, an unset and a denied code both give false here.
        return gdprConsent == 1 && privacyPolicy != "nolaws"
    }

    companion object {
        /**
         * Does nothing when the lifecycle tracker has no application. An AssertionError is
         * rethrown, while any other throwable goes to w_2.z instead of leaving this method.
         */
        @JvmStatic
        fun saveIntPref(number: Int, name: String) {
            (Logger2.lifecycleTracker.application as Application?)?.let {
                try {
                    it.getSharedPreferences("com.cleversolutions.ads.file", Context.MODE_PRIVATE).edit {
                        putInt(name, number)
                    }
                } catch (e: AssertionError) {
                    throw e
                } catch (e: Throwable) {
                    w_2.z("Edit CAS Prefs failed ", e, Logger2.instance, 6)
                }
            }
        }
    }
}
