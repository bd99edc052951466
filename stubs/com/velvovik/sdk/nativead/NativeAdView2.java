package com.velvovik.sdk.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Stand-in for the in-tree SDK's public native ad view (its file is missing; the SDK is not rebuilt): a frame with the
 * asset views the publisher set (headline, body, call to action, advertiser, rating, icon), each clickable.
 */
public class NativeAdView2 extends FrameLayout implements NativeAdBinder, NativeAdHost, NativeAdHolder, NativeAdContainer {
    private TextView headlineView;
    private TextView bodyView;
    private TextView callToActionView;
    private TextView advertiserView;
    private TextView priceView;
    private TextView adLabelView;
    private TextView reviewCountView;
    private View starRatingView;
    private ImageView iconView;
    private ViewGroup adChoicesView;
    private ViewGroup mediaView;

    /** The size of the template the ads are laid out in, and the container that binds them (made at the first render). */
    private ads.AdSize2 adTemplateSize;
    private com.velvovik.internal.content.nativead.NativeAdContainer container;

    public NativeAdView2(Context context) {
        super(context);
    }

    public ads.AdSize2 getAdTemplateSize() { return adTemplateSize; }
    public void setAdTemplateSize(ads.AdSize2 size) {
        adTemplateSize = size;
        if (container != null) container.adSize = size;
    }

    /** The renderer of the view's ads, under the compiled name of the SDK module's internal property: its native ad container's bind. */
    public NativeAdRenderer getRenderer$com_velvovik_sdk_android_release() {
        if (container == null) {
            container = new com.velvovik.internal.content.nativead.NativeAdContainer(getContext());
            container.adSize = adTemplateSize;
        }
        com.velvovik.internal.content.nativead.NativeAdContainer bound = container;
        return new NativeAdRenderer() {
            @Override
            public void render(NativeAdView2 view, com.velvovik.mediation.CoreNativeAd ad, int index) {
                bound.bindAd(view, ad, index);
            }
        };
    }

    /** An ad bound while the view was detached is rendered once it is attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (container != null) container.renderView(this);
    }

    public TextView getHeadlineView() { return headlineView; }
    public void setHeadlineView(TextView view) { headlineView = view; }
    public TextView getBodyView() { return bodyView; }
    public void setBodyView(TextView view) { bodyView = view; }
    public TextView getCallToActionView() { return callToActionView; }
    public void setCallToActionView(TextView view) { callToActionView = view; }
    public TextView getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(TextView view) { advertiserView = view; }
    public TextView getPriceView() { return priceView; }
    public void setPriceView(TextView view) { priceView = view; }
    public TextView getAdLabelView() { return adLabelView; }
    public void setAdLabelView(TextView view) { adLabelView = view; }
    public TextView getReviewCountView() { return reviewCountView; }
    public void setReviewCountView(TextView view) { reviewCountView = view; }
    public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(View view) { starRatingView = view; }
    public ImageView getIconView() { return iconView; }
    public void setIconView(ImageView view) { iconView = view; }
    public ViewGroup getAdChoicesView() { return adChoicesView; }
    public void setAdChoicesView(ViewGroup view) { adChoicesView = view; }
    public ViewGroup getMediaView() { return mediaView; }
    public void setMediaView(ViewGroup view) { mediaView = view; }

    /** The asset views that are set. */
    public ArrayList<View> getClickableViews() {
        ArrayList<View> views = new ArrayList<>();
        for (View view : new View[]{headlineView, bodyView, callToActionView, advertiserView, priceView, starRatingView, iconView}) {
            if (view != null) views.add(view);
        }
        return views;
    }
}
