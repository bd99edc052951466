// Stand-in for the consent dialog library's list of known ad networks (not served), under the short
// names the app uses. Each entry is a network named in the consent dialog.
package com.michaelflisar.gdprdialog;

public final class i_2 {
    public static final i_2 a = new i_2("AdMob", "https://policies.google.com/privacy");
    public static final i_2 c = new i_2("AppLovin", "https://www.applovin.com/privacy/");
    public static final i_2 e = new i_2("Firebase Analytics", "https://policies.google.com/privacy");
    public static final i_2 f = new i_2("Firebase Crashlytics", "https://firebase.google.com/support/privacy");
    public static final i_2 g = new i_2("Unity Ads", "https://unity.com/legal/privacy-policy");
    public static final i_2 h = new i_2("ironSource", "https://developers.is.com/ironsource-mobile/air/ironsource-mobile-privacy-policy/");
    public static final i_2 i = new i_2("Vungle", "https://vungle.com/privacy/");
    public static final i_2 n = new i_2("InMobi", "https://www.inmobi.com/privacy-policy/");
    public static final i_2 q = new i_2("Meta Audience Network", "https://www.facebook.com/privacy/policy/");
    public static final i_2 t = new i_2("Mintegral", "https://www.mintegral.com/en/privacy/");
    public static final i_2 v = new i_2("Pangle", "https://www.pangleglobal.com/privacy");
    public static final i_2 w = new i_2("Moloco", "https://www.moloco.com/privacy-policy");

    public final String name;
    public final String privacyUrl;

    public i_2(String name, String privacyUrl) {
        this.name = name;
        this.privacyUrl = privacyUrl;
    }
}
