package com.talmevex.adsdk.ad.interstitial.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.talmevex.adsdk.ad.nativead.NativeAdData;

/** Stand-in for the in-tree ad SDK's end card controller (the rest of the SDK is not served): the views an ad's content is attached to, and whether the end card's reveal was asked for. */
public class EndCardController extends EndCardAnimator {
    public final NativeAdData ad;
    public boolean revealRequested;
    public ViewGroup root;
    public View content;
    public View closeView;

    public EndCardController(NativeAdData ad) {
        this.ad = ad;
    }

    /** Attaches the ad's content (creation index, area, click policy) to the view in the root. */
    public void attach(ViewGroup root, View content, int creationIndex, int area, int clickPolicy, View closeView) {
        this.root = root;
        this.content = content;
        this.closeView = closeView;
    }
}
