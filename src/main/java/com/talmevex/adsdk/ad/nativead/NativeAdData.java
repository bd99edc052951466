package com.talmevex.adsdk.ad.nativead;

import com.talmevex.adsdk.ad.BaseAd2;
import com.talmevex.adsdk.api.adview.VideoController;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.engine.load.LoadContext;
import com.talmevex.adsdk.inner.config.AdConfig;
import com.talmevex.adsdk.inner.strategy.BoundsListener;

/**
 * The in-tree ad SDK's native ad (its own class is not in the tree; written from NativeInterstitialController, its
 * caller): the served ad's app bundle, call to action and video controller, the screen state it is shown in, and
 * the bounds of its click areas as they are laid out.
 */
public class NativeAdData extends BaseAd2<Ad, AdConfig> implements BoundsListener {
    private final VideoController videoController = new VideoController();
    public int displayState;
    public int[] clickBounds;

    public NativeAdData(LoadContext request) {
        super(request);
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public String getBundleId() {
        return request.config.bundleId;
    }

    public String getCallToAction() {
        return request.config.callToAction;
    }

    public void setDisplayState(int state) {
        displayState = state;
    }

    @Override
    public void onBoundsChanged(int left, int top, int right, int bottom, int width, int height) {
        clickBounds = new int[] {left, top, right, bottom, width, height};
    }
}
