package com.talmevex.adsdk.api.nativead;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the in-tree ad SDK's binding of a native ad's views (the rest of the SDK is not served): the views, kept. */
public final class NativeAdViewBinder {
    public enum AssetBindingMode { AUTO, MANUAL }

    public final ViewGroup container;
    public final AssetBindingMode mode;
    public final View mediaView, adChoiceView, titleView, descriptionView, callToActionView, domainView, iconView, adLabelView;

    NativeAdViewBinder(Builder b) {
        container = b.container;
        mode = b.mode;
        mediaView = b.mediaView;
        adChoiceView = b.adChoiceView;
        titleView = b.titleView;
        descriptionView = b.descriptionView;
        callToActionView = b.callToActionView;
        domainView = b.domainView;
        iconView = b.iconView;
        adLabelView = b.adLabelView;
    }

    public static final class Builder {
        final ViewGroup container;
        AssetBindingMode mode = AssetBindingMode.AUTO;
        View mediaView, adChoiceView, titleView, descriptionView, callToActionView, domainView, iconView, adLabelView;

        public Builder(ViewGroup container) {
            this.container = container;
        }

        public Builder setAssetBindingMode(AssetBindingMode mode) { this.mode = mode; return this; }
        public Builder setMediaView(View view) { mediaView = view; return this; }
        public Builder setAdChoiceView(View view) { adChoiceView = view; return this; }
        public Builder setTitleView(View view) { titleView = view; return this; }
        public Builder setDescriptionView(View view) { descriptionView = view; return this; }
        public Builder setCallToActionView(View view) { callToActionView = view; return this; }
        public Builder setDomainView(View view) { domainView = view; return this; }
        public Builder setIconView(View view) { iconView = view; return this; }
        public Builder setAdLabelView(View view) { adLabelView = view; return this; }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
