package com.velvovik.sdk.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Stand-in for the in-tree SDK's public native ad view under the name its talmevex ad binds (its file is missing; the SDK is not rebuilt): the asset views it holds. */
public class NativeAdView extends FrameLayout {
    public ViewGroup mediaView, adChoicesView;
    public TextView headlineView, bodyView, callToActionView, advertiserView, adLabelView;
    public ImageView iconView;

    public NativeAdView(Context context) {
        super(context);
    }

    public ViewGroup getMediaView() { return mediaView; }
    public ViewGroup getAdChoicesView() { return adChoicesView; }
    public TextView getHeadlineView() { return headlineView; }
    public TextView getBodyView() { return bodyView; }
    public TextView getCallToActionView() { return callToActionView; }
    public TextView getAdvertiserView() { return advertiserView; }
    public TextView getAdLabelView() { return adLabelView; }
    public ImageView getIconView() { return iconView; }
}
