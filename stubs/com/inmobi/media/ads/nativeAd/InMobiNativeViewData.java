package com.inmobi.media.ads.nativeAd;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the InMobi SDK's native ad views for tracking (not served): the container and asset views set. */
public final class InMobiNativeViewData {
    public final ViewGroup container;
    public View titleView;
    public View ctaView;
    public View advertiserView;
    public View ratingView;
    public View descriptionView;
    public View iconView;

    InMobiNativeViewData(ViewGroup container) {
        this.container = container;
    }

    public static final class Builder {
        private final InMobiNativeViewData data;

        public Builder(ViewGroup container) {
            data = new InMobiNativeViewData(container);
        }

        public Builder setTitleView(View view) { data.titleView = view; return this; }
        public Builder setCTAView(View view) { data.ctaView = view; return this; }
        public Builder setAdvertiserView(View view) { data.advertiserView = view; return this; }
        public Builder setRatingView(View view) { data.ratingView = view; return this; }
        public Builder setDescriptionView(View view) { data.descriptionView = view; return this; }
        public Builder setIconView(View view) { data.iconView = view; return this; }

        public InMobiNativeViewData build() {
            return data;
        }
    }
}
