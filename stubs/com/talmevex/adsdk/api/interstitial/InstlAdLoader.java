package com.talmevex.adsdk.api.interstitial;

import com.talmevex.adsdk.api.base.AdLoadCallback;
import com.talmevex.adsdk.api.base.FormatLoader;

/** Stand-in for the in-tree ad SDK's loader of this format (the rest of the SDK's public API is not served): see FormatLoader. */
public final class InstlAdLoader extends FormatLoader {
    @SuppressWarnings("rawtypes")
    InstlAdLoader(AdLoadCallback callback) {
        super(callback);
    }

    public void loadAd(InstlAdLoad load) {
        load(load.placementId);
    }

    public static final class Builder {
        @SuppressWarnings("rawtypes")
        private AdLoadCallback callback;

        @SuppressWarnings("rawtypes")
        public Builder withAdLoadCallback(AdLoadCallback callback) {
            this.callback = callback;
            return this;
        }

        public InstlAdLoader build() {
            return new InstlAdLoader(callback);
        }
    }
}
