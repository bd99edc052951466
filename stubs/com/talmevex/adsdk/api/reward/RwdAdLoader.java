package com.talmevex.adsdk.api.reward;

import com.talmevex.adsdk.api.base.AdLoadCallback;
import com.talmevex.adsdk.api.base.FormatLoader;

/** Stand-in for the in-tree ad SDK's loader of this format (the rest of the SDK's public API is not served): see FormatLoader. */
public final class RwdAdLoader extends FormatLoader {
    @SuppressWarnings("rawtypes")
    RwdAdLoader(AdLoadCallback callback) {
        super(callback);
    }

    public void loadAd(RwdAdLoad load) {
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

        public RwdAdLoader build() {
            return new RwdAdLoader(callback);
        }
    }
}
