package com.startapp.sdk.adsbase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Start.io SDK's entry point (not served, not rebuilt): its initialization reports done to its
 * callback; the mediation and test settings are kept; its extras are the app's preferences file of that name.
 */
public final class StartAppSDK {
    public static String mediationName;
    public static boolean testAdsEnabled;

    private StartAppSDK() {
    }

    public static void enableMediationMode(Context context, String name, String version) {
        mediationName = name;
    }

    public static InitParams initParams(Context context, String appId) {
        return new InitParams(appId);
    }

    public static void setTestAdsEnabled(boolean enabled) {
        testAdsEnabled = enabled;
    }

    public static SharedPreferences getExtras(Context context) {
        return context.getSharedPreferences("com.startapp.sdk.extras", Context.MODE_PRIVATE);
    }

    public static String getVersion() {
        return "5.3.1";
    }

    public static final class InitParams {
        public final String appId;
        public SDKAdPreferences preferences;
        public Runnable callback;

        InitParams(String appId) {
            this.appId = appId;
        }

        public InitParams setSdkAdPrefs(SDKAdPreferences preferences) {
            this.preferences = preferences;
            return this;
        }

        public InitParams setCallback(Runnable callback) {
            this.callback = callback;
            return this;
        }

        public void init() {
            if (callback != null) callback.run();
        }
    }
}
