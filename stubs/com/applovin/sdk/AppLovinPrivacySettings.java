package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's privacy settings (an ad service, not rebuilt): the consent and do-not-sell flags, kept. */
public final class AppLovinPrivacySettings {
    public static Boolean hasUserConsent;
    public static Boolean doNotSell;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent) { hasUserConsent = consent; }
    public static void setDoNotSell(boolean value) { doNotSell = value; }
}
