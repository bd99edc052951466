/*
 * Connects the HyprMX SDK to the mediation layer. It checks the configuration, starts the SDK,
 * maps privacy settings to HyprMX consent and age flags, and builds banner and fullscreen adapters
 * from each placement's settings. prepareSettings fills the app ID, and then initMain applies
 * debug logging and privacy before calling HyprMX.initialize with this object as the listener. The
 * SDK answers through onInitialized, which applies privacy again on success and passes the failure
 * message on otherwise.
 */
package com.velvovik.adapters

import android.os.Build
import com.velvovik.adapters.hyprmx.HyprMXBannerAdapter
import com.velvovik.adapters.hyprmx.HyprMXFullscreenAdapter
import com.velvovik.mediation.BannerAdapter
import com.velvovik.mediation.FullscreenAdapter
import com.velvovik.mediation.MediationAdapter
import com.velvovik.mediation.MediationInfo
import com.velvovik.mediation.PrivacySettings
import com.velvovik.mediation.MediationSettings
import com.cleversolutions.ads.AdSize
import com.hyprmx.android.sdk.activity.HyprMXRequiredInformationActivity
import com.hyprmx.android.sdk.consent.ConsentStatus
import com.hyprmx.android.sdk.core.HyprMX
import com.hyprmx.android.sdk.core.HyprMXIf
import com.hyprmx.android.sdk.core.HyprMXState
import com.hyprmx.android.sdk.core.InitResult
import com.hyprmx.android.sdk.placement.PlacementType
import com.hyprmx.android.sdk.utility.HyprMXLog
import f2.SdkVersionProvider
import kotlin.reflect.KClass

class HyprMXAdapter : MediationAdapter("HyprMX"), HyprMXIf.HyprMXInitializationListener {

    override fun getAdapterVersion(): String = "6.4.1.0"

    override fun getRequiredVersion(): String = "6.4.1"

    override fun getNetworkClass(): KClass<*> = HyprMXRequiredInformationActivity::class

    override fun getVersionAndVerify(): String {
        return getConstValue("com.hyprmx.android.sdk.utility.HyprMXProperties", "version")
    }

    override fun getVerifyError(): String? {
        return when {
            // The app ID check runs first, so an empty ID is reported even on an old OS; a null
            // result means no problem was found.
            appID.isEmpty() -> "App Id is empty"
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P
            -> "HyprMX requires Android OS version API 28 or newer"
            else -> null
        }
    }

    override fun supportBidding(): Int = 0

    override fun prepareSettings(info: MediationInfo) {
        // An app ID that is already set is kept, and only an empty one is filled from the "appId"
        // setting.
        if (appID.isEmpty()) {
            appID = info.readSettings().optString("appId")
        }
    }

    override fun initMain() {
        val context = contextService.context
        // Debug and privacy state are pushed before initialize, so the SDK starts with them
        // already set.
        onDebugModeChanged(settings.debugMode)
        onUserPrivacyChanged(privacySettings)
        HyprMX.setMediationProvider("cas_ai",
            SdkVersionProvider.getVersion(),
            getAdapterVersion())
        HyprMX.initialize(context, appID, this)
    }

    override fun isInitialized(): Boolean {
        // Only the completed state counts, so any other state reports false.
        return HyprMX.getInitializationState() == HyprMXState.INITIALIZATION_COMPLETE
    }

    override fun onDebugModeChanged(enabled: Boolean) {
        HyprMXLog.enableDebugLogs(enabled)
    }

    override fun onInitialized(initResult: InitResult) {
        // On success, privacy is applied again and a null message reports no error; on failure,
        // the SDK's message is passed on.
        onInitialized(if (initResult.isSuccess) {
            onUserPrivacyChanged(privacySettings)
            null
        } else initResult.message, 10)
    }

    override fun onUserPrivacyChanged(privacy: PrivacySettings) {
        HyprMX.setConsentStatus(getConsentStatus())
        val ageRestricted = privacy.getAgeRestricted("HyprMX")
        if (ageRestricted != null) {
            HyprMX.setAgeRestrictedUser(ageRestricted)
        }
    }

    private fun getConsentStatus(): ConsentStatus {
        val ccpaSet = privacySettings.getCCPAConsent("HyprMX")
        val gdpr = privacySettings.getGDPRConsent("HyprMX")

        // Branch order matters: a true gdpr value gives consent whatever the CCPA value, because
        // the first branch is checked first. Null values on both sides give unknown.
        return when {
            gdpr == true || ccpaSet == true -> ConsentStatus.CONSENT_GIVEN
            // This branch is reached only when neither value is true, so it declines exactly when
            // CCPA is false; a false GDPR value with a null CCPA value falls through to unknown.
            gdpr == true || ccpaSet == false
            -> ConsentStatus.CONSENT_DECLINED
            else -> ConsentStatus.CONSENT_STATUS_UNKNOWN
        }
    }

    override fun initInterstitial(info: MediationInfo): FullscreenAdapter {
        return HyprMXFullscreenAdapter(info.readSettings().getInterstitialId("Id"), PlacementType.INTERSTITIAL)
    }

    override fun initRewarded(info: MediationInfo): FullscreenAdapter {
        return HyprMXFullscreenAdapter(info.readSettings().getRewardedId("Id"), PlacementType.REWARDED)
    }

    override fun initBanner(info: MediationInfo, size: AdSize): BannerAdapter {
        // Heights under 50 go to the base implementation.
        if (size.height < 50) return super.initBanner(info, size)
        val networkSettings: MediationSettings = info.readSettings()
        return when {
            // A height of 250 or more uses the "IdMREC" setting, while a height such as 90 uses
            // "Id".
            size.height > 249 -> // Medium rectangle placement
                HyprMXBannerAdapter(networkSettings.getBannerId("IdMREC"))
            else ->
                HyprMXBannerAdapter(networkSettings.getBannerId("Id"))
        }
    }
}
