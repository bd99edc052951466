/*
 * Asset getters give fixed empty, false, zero or null values; registering keeps the frame and
 * clickable views until unregisterView clears them.
 */
package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vungle.ads.internal.ui.view.MediaView;

import java.util.List;

/** Stand-in for the Vungle SDK's native ad (not served, not rebuilt): its load fails, its assets are empty; registered views are kept. */
public class NativeAd extends BaseAd {
    public FrameLayout registeredView;
    public List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdTitle() { return ""; }
    public String getAdBodyText() { return ""; }
    public boolean hasCallToAction() { return false; }
    public String getAdCallToActionText() { return ""; }
    public Double getAdStarRating() { return null; }
    public String getAdSponsoredText() { return ""; }
    public String getAppIcon() { return ""; }
    public float getMediaAspectRatio() { return 0f; }
    public boolean hasVideoContent() { return false; }

    public void registerViewForInteraction(FrameLayout view, MediaView mediaView, View iconView, List<View> clickableViews) {
        registeredView = view;
        this.clickableViews = clickableViews;
    }

    public void performCTA() {
    }

    public void unregisterView() {
        registeredView = null;
        clickableViews = null;
    }
}
