package com.talmevex.adsdk.ad.interstitial.nativead;

import android.content.Context;
import android.text.TextUtils;

import com.talmevex.adsdk.ad.interstitial.nativead.endcard.EndCardState;
import com.talmevex.adsdk.ad.nativead.NativeAdData;
import com.talmevex.adsdk.api.base.AdTypes;

/**
 * The in-tree ad SDK's native interstitial as its screen shows it (its own class is not in the tree; written from
 * NativeInterstitialController, its caller): the native ad, the screen's state timing and end card state, the ad
 * label, whether the sponsor is shown and whether the ad is a video.
 */
public class NativeInterstitialAd {
    public final NativeAdData ad;
    public AnimationStates animationStates;
    public EndCardState endCardState;

    public NativeInterstitialAd(NativeAdData ad) {
        this.ad = ad;
    }

    public String getAdTagText(Context context) {
        return ad.getLocalizedTag(context);
    }

    public boolean isSponsorVisible() {
        return !TextUtils.isEmpty(ad.getConfig().sponsorName);
    }

    public boolean isVideo() {
        return AdTypes.isVideo(ad.getConfig().getAdxType());
    }
}
