package com.moloco.sdk.publisher.privacy

/** Stand-in for the Moloco SDK's privacy settings (not served): the settings last handed over, kept. */
object MolocoPrivacy {
    class PrivacySettings(val isUserConsent: Boolean?, val isAgeRestrictedUser: Boolean?, val isDoNotSell: Boolean?)

    @JvmStatic var settings: PrivacySettings? = null

    @JvmStatic
    fun setPrivacy(settings: PrivacySettings) {
        this.settings = settings
    }
}
