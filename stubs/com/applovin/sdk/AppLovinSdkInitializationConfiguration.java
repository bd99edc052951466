package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AppLovin SDK's start configuration (an ad service, not rebuilt): the key, mediation provider, ad units and plugin version. */
public class AppLovinSdkInitializationConfiguration {
    public final String sdkKey;
    public String mediationProvider;
    public String pluginVersion;
    public final List<String> adUnitIds = new ArrayList<>();

    private AppLovinSdkInitializationConfiguration(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static Builder builder(String sdkKey) {
        return new Builder(new AppLovinSdkInitializationConfiguration(sdkKey));
    }

    public static class Builder {
        private final AppLovinSdkInitializationConfiguration configuration;

        Builder(AppLovinSdkInitializationConfiguration configuration) {
            this.configuration = configuration;
        }

        public Builder setMediationProvider(String provider) {
            configuration.mediationProvider = provider;
            return this;
        }

        public Builder setAdUnitIds(List<String> ids) {
            configuration.adUnitIds.clear();
            configuration.adUnitIds.addAll(ids);
            return this;
        }

        public Builder setPluginVersion(String version) {
            configuration.pluginVersion = version;
            return this;
        }

        /**
         * Hands back the one instance the builder fills, so any setter called after build still
         * changes the built configuration.
         */
        public AppLovinSdkInitializationConfiguration build() {
            return configuration;
        }
    }
}
