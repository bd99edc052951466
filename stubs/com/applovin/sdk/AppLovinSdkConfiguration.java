package com.applovin.sdk;

/** Stand-in for the AppLovin SDK's configuration (an ad service, not rebuilt): the start configuration it was given. */
public class AppLovinSdkConfiguration {
    public final AppLovinSdkInitializationConfiguration initialization;

    public AppLovinSdkConfiguration(AppLovinSdkInitializationConfiguration initialization) {
        this.initialization = initialization;
    }
}
