package com.talmevex.adsdk.api.interstitial;

/** Stand-in for the in-tree ad SDK's load request of this format (the rest of the SDK's public API is not served): its placement. */
public final class InstlAdLoad {
    public final String placementId;

    InstlAdLoad(String placementId) {
        this.placementId = placementId;
    }

    public static final class Builder {
        private String placementId;

        public Builder withPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public InstlAdLoad build() {
            return new InstlAdLoad(placementId);
        }
    }
}
