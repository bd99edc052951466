package com.applovin.sdk;

import android.content.Context;

import com.applovin.mediation.MaxMediatedNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt; the served 13.1.0 jar lacks the newer API the adapter
 * calls, and its internals clash with the names the tree's merged classes use): one SDK for the application, its ad
 * service and settings; a start reports success to its listener at once, with no mediated networks.
 */
public class AppLovinSdk {
    public static final String VERSION = "13.6.4";
    private static AppLovinSdk instance;

    public final AppLovinAdService adService = new AppLovinAdService();
    public final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    public final com.applovin.impl.sdk.j_2 core = new com.applovin.impl.sdk.j_2();
    public final List<MaxMediatedNetworkInfo> mediatedNetworks = new ArrayList<>();
    public Context context;
    public AppLovinSdkConfiguration configuration;
    public int debuggerShown;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    /** The SDK's application context, once an instance was made (ad views are made with it). */
    public static synchronized Context applicationContext() {
        return instance != null ? instance.context : null;
    }

    public AppLovinAdService getAdService() { return adService; }

    public AppLovinSdkSettings getSettings() { return settings; }

    /** The SDK's core (its mediation tracker). */
    public com.applovin.impl.sdk.j_2 a() { return core; }

    public void initialize(AppLovinSdkInitializationConfiguration initialization, SdkInitializationListener listener) {
        configuration = new AppLovinSdkConfiguration(initialization);
        if (listener != null) listener.onSdkInitialized(configuration);
    }

    public boolean isInitialized() { return configuration != null; }

    public void showMediationDebugger() { debuggerShown++; }

    public List<MaxMediatedNetworkInfo> getAvailableMediatedNetworks() { return mediatedNetworks; }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
