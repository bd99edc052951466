package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/** Stand-in for the Start.io SDK's native ad's assets (not served, not rebuilt): empty texts and no images; the registered views are kept. */
public class NativeAdDetails implements NativeAdInterface {
    public View registeredView;
    public List<View> clickableViews;
    public NativeAdDisplayListener displayListener;

    /**
     * Unlike the Start.io SDK's served values, texts here are empty and images null.
     */
    public String getTitle() { return ""; }
    public String getDescription() { return ""; }
    public String getCallToAction() { return ""; }
    public boolean isApp() { return false; }
    public float getRating() { return 0f; }
    public String getSecondaryImageUrl() { return null; }
    public Bitmap getSecondaryImageBitmap() { return null; }
    public String getImageUrl() { return null; }
    public Bitmap getImageBitmap() { return null; }

    /**
     * Only kept here; the SDK also reports shows and clicks to the listener.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews, NativeAdDisplayListener listener) {
        registeredView = view;
        this.clickableViews = clickableViews;
        displayListener = listener;
    }

    public void unregisterView() {
        registeredView = null;
        clickableViews = null;
        displayListener = null;
    }
}
