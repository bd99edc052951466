package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK's ad view configuration (an ad service, not rebuilt): an adaptive banner's type, width and inline height. */
public class MaxAdViewConfiguration {
    public AdaptiveType adaptiveType = AdaptiveType.ANCHORED;
    public int adaptiveWidth = -1;
    public int inlineMaximumHeight = -1;

    public enum AdaptiveType { ANCHORED, INLINE }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final MaxAdViewConfiguration configuration = new MaxAdViewConfiguration();

        public Builder setAdaptiveType(AdaptiveType type) {
            configuration.adaptiveType = type;
            return this;
        }

        public Builder setAdaptiveWidth(int width) {
            configuration.adaptiveWidth = width;
            return this;
        }

        public Builder setInlineMaximumHeight(int height) {
            configuration.inlineMaximumHeight = height;
            return this;
        }

        public MaxAdViewConfiguration build() {
            return configuration;
        }
    }
}
