package com.velvovik.sdk.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Stand-in for the in-tree SDK's public native ad view (its file is missing; the SDK is not rebuilt): a frame with the
 * asset views the publisher set (headline, body, call to action, advertiser, rating, icon), each clickable.
 */
public class NativeAdView2 extends FrameLayout implements NativeAdBinder {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View advertiserView;
    private View starRatingView;
    private View iconView;

    public NativeAdView2(Context context) {
        super(context);
    }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(View view) { starRatingView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }

    /** The asset views that are set. */
    public ArrayList<View> getClickableViews() {
        ArrayList<View> views = new ArrayList<>();
        for (View view : new View[]{headlineView, bodyView, callToActionView, advertiserView, starRatingView, iconView}) {
            if (view != null) views.add(view);
        }
        return views;
    }
}
